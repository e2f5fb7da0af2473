#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (target/aars-*.txt), puts their classes on the compile and test
# class paths (target/classes, target/test-classes), and links the app's resources with those of
# the AARs through Debian's aapt into R classes and a resource package that Robolectric reads.
# Support-library AARs are jetified first (src/build/Jetify.java; $1 is the jetifier class path).
set -euo pipefail
jcp=${1:-}
base=$(cd "$(dirname "$0")/../.." && pwd)
t="$base/target"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res_args=() pkgs=()
unpack() { # list-file, class dir, collect resources?
    local list=$1 out=$2 collect=$3
    [ -f "$list" ] || return 0
    while IFS= read -r aar; do
        [ -n "$aar" ] || continue
        local name dir
        name=$(basename "$aar" .aar)
        dir="$t/aar/$name"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
            if [ -n "$jcp" ] && [[ "$aar" != */androidx/* ]] && { unzip -p "$dir/classes.jar" || true; } | grep -qa 'android/support'; then
                mkdir -p "$t/jetified" && java -cp "$jcp" "$base/src/build/Jetify.java" "$aar" "$t/jetified/$name.aar" </dev/null
                rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$t/jetified/$name.aar" -d "$dir"
            fi
        fi
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
        for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'; done
        if [ "$collect" = yes ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            local p
            p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            [ -n "$p" ] && pkgs+=("$p")
        fi
    done < <({ tr ':' '\n' < "$list"; echo; })
}
unpack "$t/aars-main.txt" "$t/classes" yes
unpack "$t/aars-test.txt" "$t/test-classes" no
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    ${extra:+--extra-packages "$extra"} \
    -J "$t/generated-sources/r" -F "$t/app-resources.ap_"
