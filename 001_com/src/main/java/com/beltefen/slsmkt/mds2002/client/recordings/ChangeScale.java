package com.beltefen.slsmkt.mds2002.client.recordings;

/**
 * Changes the time window of the recording scope: the chosen start and end seconds go to the
 * recording listener, which redraws the scope over that window.
 */
public class ChangeScale {

	private RecordingListener reclistener = null;

	public ChangeScale(RecordingListener reclistener) {
		this.reclistener = reclistener;
	}
}
