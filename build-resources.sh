#!/usr/bin/env bash
# Run by Maven in generate-sources: opens the AARs that copy-dependencies put in target/aars,
# unpacks their classes into target/classes, and lets aapt build R and the resource apk.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes aar generated-sources/r
res=() packages=(com.appnext.ads)
for aar in aars/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  mkdir -p "$dir" && (cd "$dir" && jar xf "../../$aar")
  (cd classes && jar xf "../$dir/classes.jar")
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")); fi
done
aapt package -f --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -A ../src/main/assets \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -F resources.ap_ -m -J generated-sources/r
