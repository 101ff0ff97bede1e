#!/usr/bin/env bash
# Starts the app under Robolectric against the backend stand-in (see AppStart): prints what each
# screen shows, and draws them to target/screens/ where Robolectric's native graphics load (x86_64).
set -euo pipefail
cd "$(dirname "$0")/.."
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode "$@"
