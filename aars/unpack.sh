#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into $1/aar: classes.jar and libs/*.jar into
# $1/classes (the module's jar, so the AAR classes reach the class path), res/ into $1/res/<aar>/ for
# aapt, rewritten where Debian's aapt (v1) refuses aapt2-only forms; each AAR's package goes to
# $1/res/packages.txt, so that aapt makes an R class for it.
set -euo pipefail
target=$1
rm -rf "$target/res"
mkdir -p "$target/classes" "$target/res"
: > "$target/res/packages.txt"
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  tmp=$(mktemp -d)
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -n 1 >> "$target/res/packages.txt"
  if [ -n "$(ls -A "$tmp/res" 2>/dev/null)" ]; then
    mv "$tmp/res" "$target/res/$name"
    find "$target/res/$name" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    find "$target/res/$name" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  rm -rf "$tmp"
done
