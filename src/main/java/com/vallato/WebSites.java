/*
 * Serializable wrapper that holds one list of sites, passed whole through get and set.
 */
package com.vallato;

import java.io.Serializable;
import java.util.ArrayList;

public class WebSites implements Serializable {
	private ArrayList<WebSite> list;

	public ArrayList<WebSite> getList() {
		return list;
	}

	public void setList(ArrayList<WebSite> list) {
		this.list = list;
	}

}
