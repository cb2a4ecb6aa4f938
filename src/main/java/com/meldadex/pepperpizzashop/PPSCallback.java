/*
 * Commands the game sends its host activity for ads, shop, sharing and name entry.
 */
package com.meldadex.pepperpizzashop;

public interface PPSCallback {
	public void hideMobclix();
	public void showMobclix();
	public void restockShopTableLayout();
	public void showShop();
	public void hideShop();
	public void share(String text);
	public void askName();
}
