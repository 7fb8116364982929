#!/usr/bin/env bash
# Puts the classes of every aar on the class path and makes R and the resource apk with Debian's aapt.
set -e
out=$1; fw=$2
unpack() { # $1 main|test, $2 classes folder
  for a in "$out/aar/$1"/*.aar; do
    [ -e "$a" ] || continue
    d=$out/aar/x/$1/$(basename "$a" .aar)
    [ -d "$d" ] && continue
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
  done
}
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
unpack main "$out/classes"
unpack test "$out/test-classes"
res=(); pkgs=com.miteno.framework
for d in "$out"/aar/x/main/*; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$out/generated-sources/r" --extra-packages "$pkgs" -F "$out/resources.ap_"
