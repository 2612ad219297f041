#!/usr/bin/env bash
# Stand-in for the dealer's printer: Debian's CUPS with its PDF printer (cups, cups-bsd for lpr and
# printer-driver-cups-pdf), started where they are installed and the user may start them. What is
# printed lands as a PDF in the printing user's ~/PDF. run.sh and .ci/run call it.
command -v cupsd >/dev/null && [ -f /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd ] || exit 0
lpstat -r 2>/dev/null | grep -q "is running" || cupsd 2>/dev/null || exit 0
for _ in $(seq 25); do lpstat -r | grep -q "is running" && break; sleep 0.2; done
lpstat -p PDF >/dev/null 2>&1 || lpadmin -p PDF -v cups-pdf:/ -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd -E 2>/dev/null
lpadmin -d PDF 2>/dev/null || true
