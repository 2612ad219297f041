package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.slsmkt.mds2002.client.tools.DTCTableMap;

/**
 * The table-map base of the recording and template table sorters: the same wrapping model as the
 * DTC table's.
 */
public class RecordingTableMap extends DTCTableMap
{
}
