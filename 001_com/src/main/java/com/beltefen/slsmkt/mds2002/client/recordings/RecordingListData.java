/*
 * Plain holder for two public arrays: recording file sizes and file names.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

public class RecordingListData
{
    public int[] fileSize;
    public String[] fileName;
}
