#!/usr/bin/env bash
# Starts TechTOOLS (MDSApp) on this machine with its stand-ins (see README):
#   bash stubs/start.sh [run folder]
# runs MDSApp through stubs/run.sh with its six arguments (locale, proxy flag, proxy user, proxy
# password, PC-user folder, OS).
set -euo pipefail
run=$(mkdir -p "${1:-$(dirname "$0")/../run}" && cd "${1:-$(dirname "$0")/../run}" && pwd)
RUN=$run exec bash "$(dirname "$0")/run.sh" com.beltefen.slsmkt.mds2002.MDSApp en_US false "" "" "$run/home" VISTA
