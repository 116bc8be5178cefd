#!/bin/bash
# Packs src/main/res into target/resources.ap_ with Debian's aapt, each resource
# pinned to the id that R.java gives it (through a generated values/public.xml).
set -e
mkdir -p target/public/values
awk '/ class /{type=$5} / int /{name=$4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
  printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6}
  BEGIN{print "<resources>"} END{print "</resources>"}' src/main/java/com/bravetec/R.java > target/public/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/public \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
