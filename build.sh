#!/usr/bin/env bash
# One command from a clean checkout (fresh machine, empty ~/.m2):  bash build.sh [mvn goals/options]
# 1. Debian's aapt + framework-res.apk (API 29) and python3, if missing
# 2. tools/aar_bootstrap.py: AAR classes -> jars in the local repo, aarboot:android-deps:1.0, .android/aars.tsv
# 3. mvn (default: test); tools/android_res.py runs inside it (generate-sources)
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v python3 >/dev/null || need+=(python3)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO="sudo -n"
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq "${need[@]}"
fi
python3 tools/aar_bootstrap.py
if [ $# -eq 0 ]; then set -- test; fi
exec mvn -B "$@"
