/*
 * Turns a PCL typeface code into a vendor and a typeface family. The vendor is picked from the
 * 0x1000-wide range the code falls in. The rest of the code, after that vendor's base is
 * subtracted, is looked up as a family id in a static table that the static block fills from the
 * constants. Ids with no table entry become Courier and are logged. An instance only pairs the two
 * and prints them as "vendor-family".
 */
package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

/**
 * Helper class to get the vendor and family of a font using an integer value
 * just like PCL requires.
 */
public class PclTypeface {

    /**
     * Receives the log entry for each typeface code whose family id has no table entry.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.font.PclTypeface.lookupTypeface");

    /**
     * The code is the base of the vendor's range and is subtracted from a typeface code to get the
     * family id.
     */
    public static class Vendor {
        public Vendor(int code, String name) {
            this.code = code;
            this.name = name;
        }

        int code;
        String name;

        public String toString() {
            return name;
        }
    }

    public static class TypefaceFamily {
        public TypefaceFamily(int id, String name, int proportional) {
            this.id = id;
            this.name = name;
            this.proportional = proportional;
        }

        int id;
        String name;

        public String getName() {
            return name;
        }

        public String toString() {
            return name;
        }

        /**
         * The constants set this to 0 for Line Printer and Courier and to 1 for every other
         * family; nothing in this class reads it.
         */
        public int proportional;
    }


    /**
     * forTypefaceCode's range checks rely on these bases; with no vendor at 0x6000, codes from
     * 0x6000 up to 0x6FFF fall in the Adobe range.
     */
    public static final Vendor noVendor = new Vendor(0x0000, "NO VENDOR"), agfa = new Vendor(0x1000, "AGFA"),
            bitstream = new Vendor(0x2000, "Bitstream Inc."), linotype = new Vendor(0x3000, "Linotype Company"),
            monotype = new Vendor(0x4000, "Monotype Corporation"), adobe = new Vendor(0x5000, "Adobe Systems"),
            bigelowHolmes = new Vendor(0x7000, "Bigelow & Holmes");

    public static final TypefaceFamily linePrinter = new TypefaceFamily(0, "Line Printer", 0),
            elite = new TypefaceFamily(2, "Elite", 1), courier = new TypefaceFamily(3, "Courier", 0),
            helvetica = new TypefaceFamily(4, "Helvetica", 1), timesRoman = new TypefaceFamily(5, "Times Roman", 1),
            letterGothic = new TypefaceFamily(6, "Letter Gothic", 1), script = new TypefaceFamily(7, "Script", 1),
            prestige = new TypefaceFamily(8, "Prestige", 1), orator = new TypefaceFamily(10, "Orator", 1),
            serifa = new TypefaceFamily(13, "Serifa", 1), palatino = new TypefaceFamily(15, "Palatino", 1),
            optima = new TypefaceFamily(17, "Optima", 1), itcGaramond = new TypefaceFamily(18, "ITC Garamond", 1),
            coronet = new TypefaceFamily(20, "Coronet", 1),
            centurySchoolbook = new TypefaceFamily(23, "Century Schoolbook", 1),
            itcAvantGarde = new TypefaceFamily(31, "ITC Avant Garde Gothic", 1),
            itcZapfDingbats = new TypefaceFamily(45, "ITC Zapf Dingbats", 1),
            univers = new TypefaceFamily(52, "Univers", 1),
            garamondStempel = new TypefaceFamily(101, "Garamond (Stempel)", 1),
            garamondNo3 = new TypefaceFamily(182, "Garamond No. 3", 1),
            arial = new TypefaceFamily(218, "Arial", 1), adobeSymbol = new TypefaceFamily(302, "Adobe Symbol", 1),
            timesNew = new TypefaceFamily(517, "Times New", 1), wingdings = new TypefaceFamily(2730, "Wingdings", 1);

    public static final int defaultVendorCode = 0, defaultStyleCode = 1;

    public Vendor vendor;
    public TypefaceFamily family;

    /**
     * Keys are the decimal string of the family id, such as "218", so every lookup must build its
     * key the same way.
     */
    private static HashMap familiesById = new HashMap();

    static {
        // Each family constant is registered here; a new constant without a line here can never be
        // found and resolves to Courier.
        familiesById.put(linePrinter.id + "", linePrinter);
        familiesById.put(elite.id + "", elite);
        familiesById.put(courier.id + "", courier);
        familiesById.put(helvetica.id + "", helvetica);
        familiesById.put(timesRoman.id + "", timesRoman);
        familiesById.put(letterGothic.id + "", letterGothic);
        familiesById.put(script.id + "", script);
        familiesById.put(prestige.id + "", prestige);
        familiesById.put(orator.id + "", orator);
        familiesById.put(serifa.id + "", serifa);
        familiesById.put(palatino.id + "", palatino);
        familiesById.put(optima.id + "", optima);
        familiesById.put(itcGaramond.id + "", itcGaramond);
        familiesById.put(coronet.id + "", coronet);
        familiesById.put(centurySchoolbook.id + "", centurySchoolbook);
        familiesById.put(itcAvantGarde.id + "", itcAvantGarde);
        familiesById.put(itcZapfDingbats.id + "", itcZapfDingbats);
        familiesById.put(univers.id + "", univers);
        familiesById.put(garamondStempel.id + "", garamondStempel);
        familiesById.put(garamondNo3.id + "", garamondNo3);
        familiesById.put(arial.id + "", arial);
        familiesById.put(adobeSymbol.id + "", adobeSymbol);
        familiesById.put(timesNew.id + "", timesNew);
        familiesById.put(wingdings.id + "", wingdings);
    }

    public PclTypeface(Vendor vendor, TypefaceFamily family) {
        this.vendor = vendor;
        this.family = family;
    }

    // accepts the typeface code as an integer
    public static PclTypeface forTypefaceCode(int code) {
        TypefaceFamily family = courier;
        Vendor vendor = agfa;

        // Checked from the highest base down, so each code gets the largest base not above it;
        // 0x4004 fails the 0x7000 and 0x5000 tests and stops at Monotype. Codes below 0x1000,
        // negative ones included, get NO VENDOR.
        if (code >= 0x7000)
            vendor = bigelowHolmes;
        else if (code >= 0x5000)
            vendor = adobe;
        else if (code >= 0x4000)
            vendor = monotype;
        else if (code >= 0x3000)
            vendor = linotype;
        else if (code >= 0x2000)
            vendor = bitstream;
        else if (code >= 0x1000)
            vendor = agfa;
        else
            vendor = noVendor;

        // 0x4004 gives 0x4004 - 0x4000 = 4, Helvetica; 0x10DA gives 218, Arial, with AGFA.
        family = familyById(code - vendor.code);
        // A negative code leaves a negative id, which no key matches, so it lands here too; the
        // vendor found above is kept.
        if (family == null) {
            family = courier;      // fall back to Courier for families without a mapping
            debugContext.log(1, "Unknown typeface: {0}", code);
        }

        return new PclTypeface(vendor, family);
    }

    public static TypefaceFamily familyById(int id) {
        // Returns null when no family has this id.
        return (TypefaceFamily) familiesById.get(id + "");
    }

    public String toString() {
        // 0x4004 prints as "Monotype Corporation-Helvetica", and 3 as "NO VENDOR-Courier".
        return vendor.toString() + '-' + family.toString();
    }
}
