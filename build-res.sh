#!/bin/bash
# Unpacks the AARs that copy-dependencies put in target/aar: their classes (and libs/*.jar) go to
# target/classes, their res/ to target/aar-res/<name>; then Debian's aapt makes R for the app and for
# each AAR's package, and target/resources.ap_ for Robolectric.
set -euo pipefail
target=target
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r"
res_args=() packages=()
# unzip exits 1 on a mere warning, such as an empty classes.jar
extract() { unzip -qo "$1" -d "$target/classes" || [ $? -eq 1 ]; }
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  if [ ! -e "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then extract "$dir/classes.jar"; fi
    for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then extract "$jar"; fi; done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$package" ]; then packages+=("$package"); fi
done
# cn.smssdk.gui: a checked-in binding names that SDK's R.id.tv_title, which must be the app's id
packages+=(cn.smssdk.gui)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets") \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"
