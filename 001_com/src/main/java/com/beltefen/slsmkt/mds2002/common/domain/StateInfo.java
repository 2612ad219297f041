/*
 * Pairs a state id with a char array that stays null until a caller assigns one.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class StateInfo implements Serializable {
	public int stateId;
	public char caseValue[];

}
