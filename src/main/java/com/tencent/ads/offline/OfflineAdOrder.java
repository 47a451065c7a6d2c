/*
 * Serializable store of offline AdItem orders with lookups by oid, a filter for today's orders and
 * removal of expired items. It also makes a weighted random pick over a caller-supplied list. The
 * stored list is a CopyOnWriteArrayList, so iteration sees a snapshot while it changes. Each
 * method first defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.ads.offline;

import android.text.TextUtils;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.utility.Utils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfflineAdOrder implements Serializable {

	private static final long serialVersionUID = -3130922367838395273L;

	private List<AdItem> adItems;

	public OfflineAdOrder() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22127, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
			return;
		}
		adItems = new CopyOnWriteArrayList<AdItem>();
	}

	/**
	 * Creates the list on demand when the field is null, e.g. when the constructor was redirected
	 * or a deserialized copy held null.
	 */
	public List<AdItem> getAdItems() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22127, (short) 2);
		if (redirector != null) {
			return (List<AdItem>) redirector.redirect((short) 2, this);
		}
		if (adItems == null) {
			adItems = new CopyOnWriteArrayList<AdItem>();
		}
		return adItems;
	}

	/**
	 * Computes ran = random % totalWeight, then subtracts each ad's weight in order and picks the
	 * first ad that drives ran below zero. With weights 2, 3, 5, totalWeight 10 and random 17, ran
	 * goes 7, 5, 2, -3, so the third ad wins. If totalWeight exceeds the summed weights, ran can
	 * outlast the list. For example, weights 2, 3 with random 8 leave 3, and the oid-1 placeholder
	 * reporting to OfflineManager.getR90Url is returned.
	 */
	public AdItem getOrder(int random, int totalWeight, ArrayList<AdItem> ads) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22127, (short) 5);
		if (redirector != null) {
			return (AdItem) redirector.redirect((short) 5,
					new Object[]{this, Integer.valueOf(random), Integer.valueOf(totalWeight), ads});
		}
		// Requiring totalWeight to be at least the list size keeps it at least 1 whenever ads is
		// non-empty, so the modulo below never divides by zero.
		if (random < 0 || ads == null || totalWeight < ads.size()) {
			return null;
		}
		int allWeight = 0;
		for (AdItem adItem : ads) {
			if (adItem != null) {
				allWeight += adItem.getWeight();
			}
		}
		if (totalWeight < allWeight) {
			return null;
		}

		if (ads.size() == 0) {
			AdItem adItem = new AdItem();
			adItem.setOid(1);
			adItem.setReportItem(new ReportItem(OfflineManager.getR90Url(), 0));
			return adItem;
		}

		int ran = random % totalWeight;
		for (AdItem adItem : ads) {
			ran -= adItem.getWeight();
			if (ran < 0) {
				// The chosen ad's ping state is reset before it is returned; the placeholder is a
				// fresh object.
				adItem.resetPingState();
				return adItem;
			}
		}
		AdItem adItem = new AdItem();
		adItem.setOid(1);
		adItem.setReportItem(new ReportItem(OfflineManager.getR90Url(), 0));
		return adItem;
	}

	/**
	 * Matches on the decimal string form of each ad's oid; null for an empty oid, an empty list or
	 * no match.
	 */
	public AdItem getOrder(String oid, ArrayList<AdItem> ads) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22127, (short) 4);
		if (redirector != null) {
			return (AdItem) redirector.redirect((short) 4, this, oid, ads);
		}
		if (TextUtils.isEmpty(oid) || Utils.isEmpty(ads)) {
			return null;
		}
		for (AdItem adItem : ads) {
			if (oid.equals(String.valueOf(adItem.getOid()))) {
				return adItem;
			}
		}
		return null;
	}

	/**
	 * 获取当天的广告订单
	 * 
	 * @param oids 订单的oid
	 */
	public ArrayList<AdItem> getTodayOrders(ArrayList<String> oids) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22127, (short) 3);
		if (redirector != null) {
			return (ArrayList<AdItem>) redirector.redirect((short) 3, this, oids);
		}
		ArrayList<AdItem> adItems = new ArrayList<AdItem>();
		if (Utils.isEmpty(this.adItems) || Utils.isEmpty(oids)) {
			return adItems;
		}
		for (AdItem adItem : this.adItems) {
			// An ad is kept only when its oid string is in oids and isToday is true; the result is
			// a new list, empty when either input is empty.
			if (oids.contains(String.valueOf(adItem.getOid()))
					&& adItem.isToday()) {
				adItems.add(adItem);
			}
		}
		return adItems;
	}

	public AdItem getOrderByOid(long oid) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22127, (short) 6);
		if (redirector != null) {
			return (AdItem) redirector.redirect((short) 6, this, oid);
		}
		if (Utils.isEmpty(adItems)) {
			return null;
		}
		for (AdItem adItem : adItems) {
			if (adItem != null) {
				if (adItem.getOid() == oid) {
					return adItem;
				}
			}
		}
		return null;
	}

	public void removeExpired() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22127, (short) 7);
		if (redirector != null) {
			redirector.redirect((short) 7, this);
			return;
		}
		if (Utils.isEmpty(adItems)) {
			return;
		}
		// Matches are collected first and removed with one removeAll, since a CopyOnWriteArrayList
		// iterator does not support remove; null entries are dropped along with expired ones.
		Iterator<AdItem> iterator = adItems.iterator();
		List<AdItem> items = new ArrayList<AdItem>();
		while (iterator.hasNext()) {
			AdItem adItem = iterator.next();
			if (adItem == null || adItem.isExpaired()) {
				items.add(adItem);
			}
		}
		adItems.removeAll(items);
	}

	@Override
	public String toString() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22127, (short) 8);
		if (redirector != null) {
			return (String) redirector.redirect((short) 8, this);
		}
		if (adItems == null) {
			return "adItems is NULL";
		}
		return adItems.toString();
	}
}
