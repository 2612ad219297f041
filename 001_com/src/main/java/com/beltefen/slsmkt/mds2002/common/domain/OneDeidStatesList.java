/*
 * Collects OneDeidStates objects in a public raw list in the order they are added; because
 * ArrayList accepts them, duplicates and nulls stay in the list.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OneDeidStatesList implements Serializable {

	public List deidStatesList = new ArrayList();

	public void addOneDeidStatesObject(OneDeidStates oneDeidStateObj) {
		deidStatesList.add(oneDeidStateObj);

	}
}
