#!/usr/bin/env bash
# Runs one of 003_coin's examples against the customer-information (COIN) stand-in (see README):
#   bash stubs/coin.sh TestMain
#   bash stubs/coin.sh UpdateUseCase 3
# builds the project if it is not built yet and starts the stand-in on 127.0.0.1 (port in
# stubs/data/coin.properties) for the run; its customers' changes are kept in run/coin-state.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
[ -d "$root/003_coin/target/lib" ] && [ -f "$root/stubs/target/classes/stubs/coin/COINServer.class" ] \
  || (cd "$root" && mvn -B -q install -DskipTests)
state=${COIN_STATE:-$root/run/coin-state}
mkdir -p "$state"
port=$(sed -n 's/^port=//p' "$root/stubs/data/coin.properties")
if ! (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
  java -Dstubs.data="$root/stubs/data" -Dstubs.state="$state" -cp "$root/stubs/target/classes:$root/stubs/target/lib/*" \
    stubs.coin.COINServer > "$state/server.log" 2>&1 &
  server=$!
  trap 'rc=$?; kill $server 2>/dev/null; wait $server 2>/dev/null || :; exit $rc' EXIT
  for _ in $(seq 50); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.2; done
fi
example=$1; shift
# the examples log through commons-logging (java.util.logging here); the poller runs until stopped
timeout "${COIN_RUN_SECONDS:-30}" java -cp "$root/003_coin/target/classes:$root/003_coin/target/lib/*" \
  "com.beltefen.slsmkt.sales.coin.b2c.$example" "$@" || [ $? -eq 124 ]
