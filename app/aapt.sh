#!/usr/bin/env bash
# Compiles the app's resources with the libraries' (unpacked by aars/unpack.sh) using Debian's aapt
# against framework-res.apk: one R per package, all with the same ids, and the resource apk that
# Robolectric loads.  Usage: aapt.sh <project root> <aars target> <module target>
set -euo pipefail
root=$1 libs=$2 target=$3
mkdir -p "$target/generated-sources/r"
args=()
for dir in "$libs"/res/*/; do args+=(-S "$dir"); done
packages=$(sort -u "$libs/res/packages.txt" | grep -v '^cz\.gartelix\.octocaller$' | tr '\n' ':')
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${args[@]}" \
  --extra-packages "cz.gartelix.core:${packages%:}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
