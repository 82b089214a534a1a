#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes and runs
# aapt over the app's and the AARs' resources: R for the app and each AAR package, and the
# resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aar-unpacked gen=target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out" "$gen" target/classes
res=() pkgs=()
for aar in target/aars/*.aar; do
  dir=$out/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# aapt 1 refuses a format on these attributes that the framework defines already.
sed -i -E 's#<attr format="dimension" name="(android:translation[XYZ])"/>#<attr name="\1"/>#' \
  "$out"/constraintlayout-*/res/values/values.xml
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
