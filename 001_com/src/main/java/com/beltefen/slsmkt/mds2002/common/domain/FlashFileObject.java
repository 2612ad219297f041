package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

/**
 * A flash file handed to the download window with its flash list; it carries no data of its own
 * yet.
 */
public class FlashFileObject implements Serializable {
}
