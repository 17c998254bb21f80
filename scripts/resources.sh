#!/bin/bash
# Unpacks the Android libraries (.aar) that Maven copied to <build dir>/aar: their classes go to
# <build dir>/classes (aar/test/classes for the test-only ones), and aapt builds R for the app,
# the in-tree library packages and each .aar package from src/main/res plus the .aar resources.
# usage: resources.sh [build dir, default target]
set -e
cd "$(dirname "$0")/.."
target=${1:-target}
aar=$target/aar
mkdir -p "$target/classes" "$aar/test/classes" "$target/generated-sources/r"
res_args=(-S src/main/res)
packages=""
for f in "$aar"/*.aar "$aar"/test/*.aar; do
    name=$(basename "$f" .aar)
    dir="$aar/x/$name"
    out=$target/classes
    case "$f" in "$aar"/test/*) out="$aar/test/classes" ;; esac
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$f" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    case "$f" in "$aar"/test/*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "${packages#:}:com.brarotro.micoe.applibrary:com.example.lf.applibrary:com.netease.nim.uikit"
# The app keeps its own Manifest.java (the permission names) in src/main/java.
rm -f "$target/generated-sources/r/com/bralator/bralator/Manifest.java"
