package com.beltefen.dealerconnect.ui.util;

/**
 * <code>UIFSearchCriterion</code> identifies the basic interaction any search
 * criteria type object will provide. As this is an open framework to allow for
 * any sort of search mechanims, this is an attempt to hash out a minimally
 * standard critera object. An implementation should provide the logic for a
 * specific criteria property or properties.
 * 
 * 
 */
public interface UIFSearchCriterion
{

	/**
	 * Execute critera tests.
	 * 
	 * @param obj
	 *            Object
	 * @return boolean
	 */
	public boolean satisfies(Object obj);
}
