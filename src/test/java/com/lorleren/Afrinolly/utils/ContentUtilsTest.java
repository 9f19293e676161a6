/*
 * Robolectric tests that build Content with ContentApiReader.readContent from small lenient JSON
 * strings and pass it to the ContentUtils title, line and cost helpers. The SIM country is set
 * through the telephony shadow before each cost check. The continent test uses a DaoMaster session
 * on an in-memory database, with the country row stored by SettingsDbUtils.
 */
package com.lorleren.Afrinolly.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.stream.JsonReader;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.db.DaoMaster;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.models.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The display lines, the price for the user's country and the continent rule, on content as the
 * reader builds it from a reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * readContent reads a bare object without the result wrapper, so leniency for the unquoted
     * keys is switched on here.
     */
    private static Content content(String json) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);
        return new ContentApiReader().readContent(reader);
    }

    /**
     * Only the SIM ISO is set, which the country lookup takes before the network or locale, as
     * AfrinollyUtilsTest checks.
     */
    private void country(String iso) {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(iso);
    }

    @Test
    public void titleLinesFollowTheType() throws IOException {
        // An episode with a series and a season gives the series title, S plus a two-digit season,
        // and E plus a two-digit number. Season 3, number 12 gives "Foo S03 E12", and season 10,
        // number 5 gives "Foo S10 E05".
        assertEquals("Foo S03 E12", ContentUtils.getTitleLine(content(
                "{type:'episode',title:'Pilot',number:12,series:{title:'Foo'},season:{id:1,series_id:1,number:3,num_episodes:1,price:0}}")));
        // The type "Episodes" also takes the episode form.
        assertEquals("Foo S10 E05", ContentUtils.getTitleLine(content(
                "{type:'Episodes',number:5,series:{title:'Foo'},season:{id:1,series_id:1,number:10,num_episodes:1,price:0}}")));
        // Without a series and season, an episode falls back to its title; a celebrity gets an
        // empty line.
        assertEquals("Pilot", ContentUtils.getTitleLine(content("{type:'episode',title:'Pilot'}")));
        assertEquals("", ContentUtils.getTitleLine(content("{type:'celeb',name:'N'}")));

        Content movie = content("{type:'movies',region:{iso_code:'ng'},starring:{isList:1,actors:"
                + "[{name:'A'},{name:'B'},{name:'C'},{name:'D'}]}}");
        // Only the first three of the four actors are joined with <br/>.
        assertEquals("A<br/>B<br/>C", ContentUtils.getLine2(movie));
        // In a string actor list, each ", " separator becomes "<br/> ", keeping the space.
        assertEquals("A<br/> B", ContentUtils.getLine2(content("{type:'trailer',starring:{isList:0,actors:'A, B'}}")));
        assertEquals("NG | " + context.getString(R.string.movie).toUpperCase(), ContentUtils.getLine3(movie, context));
        char[] longText = new char[200];
        Arrays.fill(longText, 'x');
        // A 200-character synopsis is cut to 120 characters.
        assertEquals(120, ContentUtils.getLine2(content("{type:'shortfilm',synopsis:'" + new String(longText) + "'}")).length());
        // A music video line is the artiste's name, a space, and the featuring text.
        assertEquals("Band ft. X", ContentUtils.getLine2(content("{type:'musicvideo',featuring:'ft. X',artiste:{name:'Band'}}")));
    }

    @Test
    public void costIsTheCountrysPriceElseItsFixedOrCurrencyPrice() throws IOException {
        // Shared premium block: a fixed price of 2, a euro price of 1.5, and an NG alternate price
        // of 150.
        String paid = "premium:{status:1,price:'2',price_euro:'1.5',alternate_prices:[{id:1,region_iso_code:'NG',price:'150'}]}";
        Content movie = content("{type:'movie'," + paid + "}");
        country("ng");
        Map<String, String> cost = ContentUtils.getCostMap(movie, context);
        // In Nigeria the matching alternate price wins. currency holds an HTML numeric entity,
        // while costString prefixes the same sign as a character.
        assertEquals("150", cost.get("cost"));
        assertEquals("&#8358;", cost.get("currency"));
        assertEquals("\u20a6150", cost.get("costString"));
        // A paid episode with no alternate prices still costs "50" in Nigeria.
        assertEquals("50", ContentUtils.getCostMap(content("{type:'episode',premium:{status:1,alternate_prices:[]}}"), context).get("cost"));
        country("gb");
        // In Britain the cost is "0.99", which is neither the fixed price nor the euro price.
        assertEquals("0.99", ContentUtils.getCostMap(movie, context).get("cost"));
        country("de");
        // In Germany the euro price 1.5 is used, and currencyCountry is "eu".
        cost = ContentUtils.getCostMap(movie, context);
        assertEquals("1.5", cost.get("cost"));
        assertEquals("eu", cost.get("currencyCountry"));
        country("us");
        // In the US the fixed price 2 is shown with a dollar sign.
        assertEquals("$2", ContentUtils.getCostMap(movie, context).get("costString"));
        // A premium with status 0 and a trailer, even a paid one, both give a null map instead of
        // a price.
        assertNull(ContentUtils.getCostMap(content("{type:'movie',premium:{status:0}}"), context));
        assertNull(ContentUtils.getCostMap(content("{type:'trailer'," + paid + "}"), context));
    }

    @Test
    public void contentIsAllowedWhenTheStoredCountrysContinentIsListed() {
        // A null database name gives an in-memory database, so each run starts with no stored
        // country.
        DaoSession session = new DaoMaster(new DaoMaster.OpenHelper(context, null).getWritableDb()).newSession();
        // Stores the settings row for NG, whose JSON names its continent as Africa.
        new SettingsDbUtils(session).updateDbSettings("NG", "{\"continent\":\"Africa\",\"country_2_code\":\"NG\"}", true);
        country("ng");
        // Content is allowed when the list holds "AF" beside "eu", and refused when neither "eu"
        // nor "na" is the stored country's continent.
        assertTrue(ContentUtils.isContentAllowedInUserContinent(context, session, Arrays.asList("eu", "AF")));
        assertFalse(ContentUtils.isContentAllowedInUserContinent(context, session, Arrays.asList("eu", "na")));
    }
}
