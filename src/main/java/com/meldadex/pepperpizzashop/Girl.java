/*
 * Models one shop customer: the constructor picks a random type that is available and not already
 * present among World.w.construct.girls, builds an order of tasties, and derives patience and
 * reward from it. update() is meant to be called once per tick and moves the girl through
 * ENTERING, WAITING, LEAVING and DEAD, recomputing mood and dialog state from age against
 * patience. redraw() rebuilds her sprite and the dialog sprites that show the order, and die()
 * releases them. Score, happy and sad counts, and other girls' ages are changed through the shared
 * World.w.construct.
 */
package com.meldadex.pepperpizzashop;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class Girl extends Pos
{
    public M.GirlType type; // type of girl
    public ArrayList<M.Tasty> order;    // items this girl is waiting for
    public int reward; // amount player gets for completing this girl's order
    public double patience; // how long the girl waits before leaving if her order isn't filled
    public M.GirlMood gMood;    // HAPPY down to MISERABLE
    /**
     * Only 0, 1 and 2 map to a stop position in update(); any other value stops at 0.
     */
    public int slot; // 0-2, slot this girl is in
    public M.GirlState state; // ENTERING, WAITING, LEAVING, DEAD
    /**
     * Reset to 0 on entering WAITING (420 for EMILY), and counted up at the end of update() only
     * when Guru.allowDayToEnd() holds and the type isn't PEPPER.
     */
    public int age; // tics spent in current state
    public boolean highlighted; // highlight the dialog if the selected plate holds something she wants
    /**
     * Transient, so readObject() rebuilds it empty; each redraw() kills and refills it.
     */
    public transient ArrayList<Pos> desiredTastiesSprites; // sprites showing items we're waiting for
    /**
     * Bubble variant used in the dialog sprite name: update() sets 1 when more than 70% of
     * patience is left, 2 above 40%, otherwise 3, which is also the commonInit() value.
     */
    public int dialogState;

    public Girl(int slotI)
    {
        commonInit();
        type = M.GirlType.NONE;
        // Retries until a type passes Wisdom.girlAvailable and matches no girl already in the
        // shop, so at least one such type must exist, as the loop has no other exit.
        while (M.GirlType.NONE == type)
        {
            final int whichGirl = World.randomInt() % Wisdom.NumCharacters();
            type = M.GirlType.class.getEnumConstants()[whichGirl];
            if (!Wisdom.girlAvailable(type))
            {
                type = M.GirlType.NONE;
                continue;
            }
            for (int i = 0; i < World.w.construct.girls.size(); i++)
            {
                final Girl anotherGirl = World.w.construct.girls.get(i);
                if (anotherGirl.type == type)
                    type = M.GirlType.NONE;
            }
        }
        // The result of Guru.whichGirl replaces the random pick, so it can bypass the uniqueness
        // check above.
        type = Guru.whichGirl(type);
        // Truncation gives 1 for sums below 2 and 2 from 2 up, e.g. 1.5+0.3 gives 1 and 1.5+0.6
        // gives 2; any sum of 3 or more is clamped to 2.
        int tastyCount = (int) (1.5 + World.rand01());    // order 1-2 things (except Shelby, 4 exactly, and Lola, 1 exactly)
        if (tastyCount > 2)
            tastyCount = 2;
        if (M.GirlType.SHELBY == type)
            tastyCount = 4;
        if (M.GirlType.LOLA == type)
            tastyCount = 1;

        order = new ArrayList<>();
        reward = 0;
        for (int i = 0; i < tastyCount; i++)
        {
            M.Tasty tasty = chooseTasty();
            // OSCAR swaps each chosen item for a random tasty now sitting on a non-machine plate,
            // keeping the chooseTasty() result when no such plate holds anything.
            if (M.GirlType.OSCAR == type)
            {
                final ArrayList<M.Tasty> tastiesOnPlates = new ArrayList<>();
                for( Plate p : World.w.construct.plates )
                {
                    if(M.PlateType.MACHINE_STANDARD != p.type && M.PlateType.MACHINE_PIZZA != p.type && M.Tasty.NONE != p.tastyI)
                    {
                        tastiesOnPlates.add(p.tastyI);
                    }
                }
                if( tastiesOnPlates.size() > 0 )
                {
                    final int which = World.randomInt() % tastiesOnPlates.size();
                    tasty = tastiesOnPlates.get(which);
                }
            }
            order.add(tasty);
        }
        // JOSE replaces the whole order with a copy of the first WAITING girl's order in list
        // order; with none waiting he keeps his own.
        if(M.GirlType.JOSE == type)
        {
            for(int i = 0; i < World.w.construct.girls.size(); i++)
            {
                final Girl anotherGirl = World.w.construct.girls.get(i);
                if(M.GirlState.WAITING == anotherGirl.state)
                {
                    order = new ArrayList<>();
                    for(int j = 0; j < anotherGirl.order.size(); j++ )
                        order.add(anotherGirl.order.get(j));
                    break;
                }
            }
        }

        int patienceAmount = Wisdom.GetCharacterPersonalityPatience(type);

        // scaled by the number of ingredients,
        // i.e. longer orders get more patience
        patienceAmount *= order.size();
        // scale patience by city
        double cityOffsetPatienceMultiplier = 0.01;
        // Cities not listed keep the 0.01 multiplier set above.
        switch (World.w.city)
        {
        case HONOLULU:
            cityOffsetPatienceMultiplier = 1.0;
            break;
        case SANFRANCISCO:
            cityOffsetPatienceMultiplier = 0.8;
            break;
        case CHICAGO:
            cityOffsetPatienceMultiplier = 0.8;
            break;
        case NEWYORK:
            cityOffsetPatienceMultiplier = 0.9;
            break;
        case LONDON:
            cityOffsetPatienceMultiplier = 0.9;
            break;
        case ROME:
            cityOffsetPatienceMultiplier = 0.9;
            break;
        default:
            break;
        }

        // also reduce patience as the score grows
        double scoreOffsetPatienceMultiplier = 0.5 + Math.exp(-World.w.construct.score / 815.0);

        double shopItemPatienceMultiplier = 1.0;
        if (World.w.shopItemIsPurchased(M.ShopItem.WIFI))
            shopItemPatienceMultiplier *= 1.1;
        // Example: personality patience 20 with 2 items gives 40; in SANFRANCISCO at score 0 with
        // WIFI bought, 40 × 0.8 × (0.5+1) × 1.1 = 52.8. At score 815 the score factor falls to
        // about 0.87 and it tends to 0.5.
        patience = patienceAmount * cityOffsetPatienceMultiplier * scoreOffsetPatienceMultiplier * shopItemPatienceMultiplier;

        // Overrides the HAPPY mood set by commonInit().
        if (M.GirlType.EMILY == type)
            gMood = M.GirlMood.SOSO;    // always start out soso

        // let guru override the order
        final ArrayList<M.Tasty> girlOrder = Guru.girlOrder();
        // Patience was already scaled by the earlier order size, so an override order doesn't
        // change it; reward below is summed from the final order.
        if (girlOrder != null)
            order = girlOrder;

        // set reward for ordering all these tastys
        for (M.Tasty i : order)
            reward += Wisdom.TastyPrice(i);

        // Replaces the summed prices rather than adding to them.
        if (M.GirlType.JUDE == type)
            reward = 100; // fixed reward for jude

        slot = slotI;
        x = 500; // start slightly off the screen
        y = 15;
        state = M.GirlState.ENTERING;

        age = 0;
        highlighted = false;
        redraw();
        World.w.l.playSound(M.Sound.CUSTOMERENTER);
    }

    /**
     * Counts machines of the same five base types that chooseTasty() draws from; duplicates count
     * separately.
     */
    public int numStartMachines()
    {
        int count=0;
        for (Machine m : World.w.construct.machines) {
            switch (m.type) {
                case PIZZA:
                case PASTA:
                case SODA:
                case SALAD:
                case SOUP:
                    count++;
                    break;
                default:
                    break;
            }
        }
        return count;
    }

    public M.Tasty chooseTasty()
    {
        // Choose which base machine to pick our item from
        final ArrayList<M.MachineType> startMachines = new ArrayList<>();
        // One entry per machine, so duplicates weight the draw: with two PIZZA machines and one
        // SODA, pizza-side items come up two times in three.
        for (int k = 0; k < World.w.construct.machines.size(); k++) {
            final Machine m = World.w.construct.machines.get(k);
            switch (m.type) {
                case PIZZA:
                case PASTA:
                case SODA:
                case SALAD:
                case SOUP:
                    startMachines.add(m.type);
                    break;
                default:
                    break;
            }
        }
        // Needs at least one base machine; with an empty list the modulo by zero throws
        // ArithmeticException.
        final int which = World.randomInt() % startMachines.size();
        final M.MachineType whichType = startMachines.get(which);

        M.Tasty tastyI;
        switch (whichType)
        {
            case PIZZA:
            case PASTA:    // pick from all pizza/pasta that we have
            case SALAD:
            {
                // Picks uniformly among the Wisdom.NumTastiesAvailable(whichType) tasties of that
                // machine type, so that count must be above zero.
                final int nA = Wisdom.NumTastiesAvailable(whichType);
                tastyI = Wisdom.GetTasty(whichType, (World.randomInt() % nA));
            }
            break;
            case SODA:    // soda machine always gives coke
                tastyI = M.Tasty.SODA_COKE;
                break;
            case SOUP:    // soup machine always gives soup
                tastyI = M.Tasty.SOUP_SOUP;
                break;
            default:        // any other machine type
                tastyI = M.Tasty.NONE;
                break;
        }
        return tastyI;
    }

    /**
     * Fields are restored from the stream, so mood and dialogState keep their saved values; only
     * the transient sprite list and z are rebuilt here.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        desiredTastiesSprites = new ArrayList<>();
        z = 1;
    }

    /**
     * Shared by the constructor and readObject-like setup; gives a fresh girl HAPPY mood and
     * dialog variant 3.
     */
    public void commonInit()
    {
        gMood = M.GirlMood.HAPPY;
        dialogState = 3;
        desiredTastiesSprites = new ArrayList<>();
        z = 1;
    }

    /**
     * Builds "c" plus the type ordinal plus a mood suffix, e.g. ordinal 3 with SOSO gives
     * "c3-mood2"; SAD and MISERABLE share mood3, and PEPPER also gets the current city name
     * appended.
     */
    public static String girlFilename(M.GirlType _type, M.GirlMood _mood)
    {
        String ret = "c" + _type.ordinal();
        String mood = "";
        switch(_mood)
        {
        case HAPPY:
            mood = "mood1";
            break;
        case SOSO:
            mood = "mood2";
            break;
        case SAD:
        case MISERABLE:
            mood = "mood3";
            break;
        default:
            break;
        }
        ret +=  "-" + mood;
        if (M.GirlType.PEPPER == _type)
            ret +=  "-" + M.index2CityLowercase(World.w.city);
        return ret;
    }

    public void highlight(boolean highlightModeI)
    {
        highlighted = highlightModeI;
        redraw(); // start/stop highlight
    }

    /**
     * Linear search over the order; a duplicate entry still returns true on its first match.
     */
    public boolean wantsTasty(M.Tasty tastyI)
    {
        for (int i = 0; i < order.size(); i++)
        {
            final M.Tasty curItem = order.get(i);
            if (tastyI == curItem)
                return true;
        }
        return false;
    }

    /**
     * Old dialog sprites are killed and cleared first, so repeated calls never stack bubbles.
     */
    public void redraw()
    {
        final String path = girlFilename(type,gMood);
        loadSprite(path);

        for(Pos p : desiredTastiesSprites)
            p.die();
        desiredTastiesSprites.clear();
        if (M.GirlState.WAITING == state)
        {
            int numOrderItems = order.size();
            if (numOrderItems != 0)
            {
                String ending = "";
                // The highlight suffix needs both the highlight flag and the selected plate
                // holding an ordered tasty.
                if (highlighted && wantsTasty(World.w.getPlate(World.w.construct.selectedPlate).tastyI))
                    ending = "-highlight";
                Pos pos = createPos("dialog" + numOrderItems + "-" + dialogState + ending, (int)(x+101), (int)(y+12), 1);
                desiredTastiesSprites.add(pos);
                for (int i = 0; i < numOrderItems; i++)
                {
                    M.Tasty icon = order.get(i);
                    // Icons are stacked 31 apart, so a two-item order puts them at y+16 and y+47
                    // inside the "dialog2-…" bubble.
                    pos = createPos("tasty-customer-" + icon.ordinal(), (int)(x+112), (int)(y+16 + i*31), 1);
                    desiredTastiesSprites.add(pos);
                }
            }
        }
    }

    public void update()
    {
        if (M.GirlState.WAITING == state)
        {
            // LOLA replaces her order with one random tasty whenever ticsElapsed is a multiple of
            // 180, adding its price to a reward that keeps accumulating.
            if (M.GirlType.LOLA == type && World.w.ticsElapsed % 180 == 0)
            {
                order = new ArrayList<>();
                final int nA = Wisdom.NumTastiesAvailable();
                final int which = (World.randomInt() % nA);
                final M.Tasty randomTasty = Wisdom.GetTasty(which);
                order.add(randomTasty);
                reward += Wisdom.TastyPrice(order.get(0));
                redraw();
            }

            // update mood (based on how long we've been waiting)
            final double amountWaiting = 1.0 - (age / M.TICS_PER_SECOND) / patience;
            // amountWaiting is the fraction of patience left: with patience 50 after 20 seconds it
            // is 0.6, giving dialog 2 and HAPPY; at 46 seconds it is 0.08, giving SAD; from 50
            // seconds it is 0 or less, giving MISERABLE, which makes her leave later in this same
            // update.
            final int oldDialogState = dialogState;
            dialogState = 3;
            if( amountWaiting > 0.40 )
                dialogState = 2;
            if( amountWaiting > 0.70 )
                dialogState = 1;
            final M.GirlMood oldGMood = gMood;
            gMood = M.GirlMood.MISERABLE;
            if (amountWaiting > 0.00)
                gMood = M.GirlMood.SAD;
            if (amountWaiting > 0.10)
                gMood = M.GirlMood.SOSO;
            if (amountWaiting > 0.20)
                gMood = M.GirlMood.HAPPY;
            // Redraw and sound happen only on a change; reaching HAPPY or MISERABLE plays nothing
            // here.
            if( oldDialogState != dialogState || oldGMood != gMood )
            {
                redraw();

                switch(gMood)
                {
                case SOSO:
                    if( Wisdom.isFemale(type) )
                        World.w.l.playSound(M.Sound.MOOD2F);
                    else
                        World.w.l.playSound(M.Sound.MOOD2M);
                    break;
                case SAD:
                    if( Wisdom.isFemale(type) )
                        World.w.l.playSound(M.Sound.MOOD3F);
                    else
                        World.w.l.playSound(M.Sound.MOOD3M);
                    break;
                default:
                    break;
                }
            }
        }

        // Movement from state-to-state
        double xStop = 0;
        switch (slot)    // stop position for each slot
        {
        case 0:
            xStop = M.GIRL_X_SLOT_0;
            break;
        case 1:
            xStop = M.GIRL_X_SLOT_1;
            break;
        case 2:
            xStop = M.GIRL_X_SLOT_2;
            break;
        default:
            break;
        }
        switch (state)
        {
        case ENTERING:
            // Moves 4 per update until at or past the slot's stop.
            if (x > xStop)
                x-=4.0;
            else
            {
                // MIA holds at her stop for 180 extra updates, counted in age, before she starts
                // waiting.
                if(M.GirlType.MIA == type && age++ < 180)
                {
                    return;
                }
                age = 0;
                if(M.GirlType.EMILY == type)
                    age = 420;    // starts with some waiting time already elapsed
                state = M.GirlState.WAITING;
                Guru.doAction(M.ActionType.WAITING, type.ordinal());
                redraw();
            }
            break;
        case WAITING:
            // If order's all fulfilled, we're leaving
            if (order.size() == 0)
            {
                // Completing the order scores the reward, counts a happy girl and sets up the
                // floating score display for this slot.
                state = M.GirlState.LEAVING;
                Guru.doAction(M.ActionType.LEAVING, type.ordinal());
                // Setting HAPPY here keeps the MISERABLE check below from also counting this girl
                // as sad in the same update.
                gMood = M.GirlMood.HAPPY;
                World.w.plusScoreSlot = slot;
                World.w.plusScoreFade = 255;
                World.w.plusScoreAmount = reward;
                redraw();
                World.w.construct.score += reward;
                World.w.construct.happyGirls++;
                World.w.b.redrawAll();

                // Waiting Rosa girls who haven't waited longer than this one grow impatient
                if( M.GirlType.ROSA != type && M.GirlType.EMILY != type )
                {
                    // Each other WAITING ROSA whose age is at least this girl's age gets it
                    // quadrupled, e.g. 300 becomes 1200, pulling her mood down faster; nothing
                    // happens when the leaving girl is a ROSA or EMILY.
                    for( int i = 0; i < World.w.construct.girls.size(); i++ )
                    {
                        final Girl g = World.w.construct.girls.get(i);
                        if(M.GirlType.ROSA == g.type && M.GirlState.WAITING == g.state && (age <= g.age))
                        {
                            g.age *= 4;
                        }
                    }
                }
            }
            // If order isn't fulfilled and we're miserable...
            if (M.GirlMood.MISERABLE == gMood)
            {
                // Losing a girl costs one of the remaining incidents and counts her as sad.
                state = M.GirlState.LEAVING;    // order's been too long
                World.w.construct.sadGirls++;
                World.w.construct.incidentsRemaining--;
                redraw();
                World.w.b.redrawAll();
                if (Wisdom.isFemale(type))
                    World.w.l.playSound(M.Sound.MOOD4F);
                else
                    World.w.l.playSound(M.Sound.MOOD4M);
            }
            break;
        case LEAVING:
            // Once x has dropped to -100 or below, the state becomes DEAD.
            if (x > -100)
                x -= 4;
            else
                state = M.GirlState.DEAD;
            break;
        default:
            break;
        }

        // Age only while the day may end; Pepper never ages
        if( Guru.allowDayToEnd() && M.GirlType.PEPPER != type )
            age++;
    }

    @Override
    public void die()
    {
        // Dialog sprites are not released by super.die(), so they are killed here first.
        for(Pos p : desiredTastiesSprites)
            p.die();
        super.die();
    }
}
