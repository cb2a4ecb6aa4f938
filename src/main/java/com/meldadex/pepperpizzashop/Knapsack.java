package com.meldadex.pepperpizzashop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Holds menu and shop state: restockShopTableLayout() fills the shop table with one image button
 * per item, onClick() only records the tapped item, and onClickPart2() must be called afterwards
 * to apply it and pick the item's shop state. commonInit() resets navigation after construction
 * and after deserialization, while gameMode, settings and the high-scores page keep their values.
 */
public class Knapsack implements android.view.View.OnClickListener
{
    public M.GameMode gameMode; // game mode
    public M.ShopState shopState; // stage of shopping drawer that's currently active
    public M.ShopItem shopItem; // shop item currently displayed
    public int helpScreenIndex; // current help screen
    public boolean settingsMusic; // music setting
    public boolean settingsSound; // sound effects setting
    public M.ShopItem onClickShopItem; // shop item last clicked, handled in onClickPart2
    public M.HighScoresPage highScoresPage = M.HighScoresPage.CITYCHOOSER; // page of the high scores window

    public Knapsack()
    {
        onClickShopItem = M.ShopItem.NONE;
        commonInit();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Resets navigation so a restored object starts on the MAIN shop screen with no item
        // selected.
        commonInit();
    }

    public void commonInit()
    {
        helpScreenIndex = 0;
        shopItem = M.ShopItem.NONE;
        onClickShopItem = M.ShopItem.NONE;
        shopState = M.ShopState.MAIN;
    }

    public void restockShopTableLayout()
    {
        PPS.shop_TableLayout.removeAllViews();

        // Iterates ordinals below NUM_ITEMS, so every real item must come before that entry in the
        // enum.
        for (int i = 0; i < M.ShopItem.NUM_ITEMS.ordinal(); i++)
        {
            TableRow row = new TableRow(PPS.context);

            final M.ShopItem shopItemI = M.ShopItem.class.getEnumConstants()[i];
            ImageButton buttonImage = new ImageButton(PPS.context);

            // The image depends on whether the item is currently available; the item is stored as
            // the tag so onClick() can read it back.
            int resource = M.shopItemResource(shopItemI, World.w.shopItemIsAvailable(shopItemI));
            buttonImage.setImageResource(resource);
            buttonImage.setOnClickListener(this);
            buttonImage.setTag(shopItemI);
            row.addView(buttonImage);

            PPS.shop_TableLayout.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View item)
    {
        onClickShopItem = (M.ShopItem)item.getTag();
    }

    /**
     * With an unavailable item, shopItem still changes but shopState stays as it was and nothing
     * is redrawn; a call with no pending click sets shopItem to NONE.
     */
    public void onClickPart2()
    {
        shopItem = onClickShopItem;
        onClickShopItem = M.ShopItem.NONE;
        if( World.w.shopItemIsAvailable(shopItem) )
        {
            // Cash exactly equal to the cost is enough.
            if( Wisdom.shopItemCost(shopItem) <= World.w.player.cash )
            {
                shopState = M.ShopState.ITEM_ENABLED;
            }
            else
            {
                shopState = M.ShopState.ITEM_DISABLED;
            }
            World.w.b.redrawAll( );
        }
    }
}
