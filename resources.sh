#!/usr/bin/env bash
set -e
npm install --legacy-peer-deps
gen=target/res
mkdir -p $gen/{raw,drawable,values}
copy() {
    for f in "${@:2}"; do
        cp "$f" "$gen/$1/$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd 'a-z0-9_').${f##*.}"
    done
}
copy raw node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf
copy drawable node_modules/@react-navigation/elements/src/assets/back-icon{,-mask}.png
awk '/ class / {type = $5}
    / int / {name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
        printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6}
    BEGIN {print "<resources>"} END {print "</resources>"}' src/main/java/mn/mnb/mnbapp/R.java > $gen/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S $gen --auto-add-overlay \
    -I "$(dpkg -L android-framework-res | grep 'framework-res.apk$')" -F target/mnbapp.ap_
