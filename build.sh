#!/bin/sh
# Compiles R.java, links src/main/res under its ids and checks that aapt2's R matches it.
set -e
R=src/main/java/com/solnenix/trackify/R.java
rm -rf target
mkdir -p target/classes
javac -d target/classes $R
awk '/class/ { type = $5 } /0x7f/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
  print "com.solnenix.trackify:" type "/" name " = " $6 }' $R > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids target/stable-ids.txt -o target/app.ap_ --java target/gen target/res.zip
ids() { grep -o '[A-Za-z_]* *= *0x7f[0-9a-f]*' "$1" | tr -d ' '; }
ids $R > target/expected-ids.txt
ids target/gen/com/solnenix/trackify/R.java > target/linked-ids.txt
diff target/expected-ids.txt target/linked-ids.txt
echo "all $(wc -l < target/expected-ids.txt) ids of R.java resolve to their resources"
