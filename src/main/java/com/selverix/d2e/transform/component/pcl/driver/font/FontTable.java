/*
 * Holds a fixed catalogue of printer fonts that is built at class-load time, and answers two kinds
 * of lookup against it. Each static entry is created by register, which stores it in one map under
 * both its name and its alias. It also stores it in a second map under a key built from its four
 * integer attributes. findByName reads the first map directly. findByMetrics probes the second map
 * with a shared scratch key, retrying with the code cut to its low 12 bits and then stepping the
 * weight outward until some entry matches. Both maps are filled only during static initialization,
 * so their declarations must come before the first register call.
 */
package com.selverix.d2e.transform.component.pcl.driver.font;

import java.util.HashMap;

/**
 * All state is static. The singleton from getInstance only gives callers an object on which to
 * call the lookup methods, and findByMetrics locks that object.
 */
public class FontTable
{
    /**
     * Maps each registered name and each alias to its FontEntry. When two registrations share a
     * string the later one wins, so the second block below replaces many first-block entries here.
     */
    private static HashMap fontsByName = new HashMap(100);
    /**
     * Maps FontKey to FontEntry. An entry is reachable here only by its exact registered kind,
     * style, weight and code.
     */
    private static HashMap fontsByKey = new HashMap(100);
    
    /**
     * First block, with full codes. Every entry here keeps its own key in fontsByKey, but its name
     * and alias stay in fontsByName only if no later line reuses them.
     */
    public static final FontEntry albertusExtraBold = register("Albertus Extra Bold", "AlbertusXb", 1, 0, 4, 4362);
    public static final FontEntry albertusMedium = register("Albertus Medium", "AlbertusMb", 1, 0, 1, 4362);
    public static final FontEntry antiqueOlive = register("Antique Olive", "AntiqOlive", 1, 0, 0, 4168);
    public static final FontEntry antiqueOliveBold = register("Antique Olive Bold", "AntiqOliveBd", 1, 0, 3, 4168);
    public static final FontEntry antiqueOliveItalic = register("Antique Olive Italic", "AntiqOliveIt", 1, 1, 0, 4168);
    public static final FontEntry arial = register("Arial", "Arial", 1, 0, 0, 16602);
    public static final FontEntry arialBold = register("Arial Bold", "ArialBd", 1, 0, 3, 16602);
    public static final FontEntry arialItalic = register("Arial Italic", "ArialIt", 1, 1, 0, 16602);
    public static final FontEntry arialBoldItalic = register("Arial Bold Italic", "ArialBdIt", 1, 1, 3, 16602);
    public static final FontEntry cgTimes = register("CG Times", "CGTimes", 1, 0, 0, 4101);
    public static final FontEntry cgTimesBold = register("CG Times Bold", "CGTimesBd", 1, 0, 3, 4101);
    public static final FontEntry cgTimesItalic = register("CG Times Italic", "CGTimesIt", 1, 1, 0, 4101);
    public static final FontEntry cgTimesBoldItalic = register("CG Times Bold Italic", "CGTimesBdIt", 1, 1, 3, 4101);
    public static final FontEntry cgOmega = register("CG Omega", "CGOmega", 1, 0, 0, 4113);
    public static final FontEntry cgOmegaBold = register("CG Omega Bold", "CGOmegaBd", 1, 0, 3, 4113);
    public static final FontEntry cgOmegaItalic = register("CG Omega Italic", "CGOmegaIt", 1, 1, 0, 4113);
    public static final FontEntry cgOmegaBoldItalic = register("CG Omega Bold Italic", "CGOmegaBdIt", 1, 1, 3, 4113);
    public static final FontEntry clarendonCondensed = register("Clarendon Condensed", "ClarendonCdBd", 1, 4, 3, 4140);
    public static final FontEntry coronet = register("Coronet", "Coronet", 1, 1, 0, 4116);
    /**
     * The Courier entries and linePrinter are the only ones registered with kind 0, so a metrics
     * query with kind 0 can match nothing else.
     */
    public static final FontEntry courier = register("Courier", "Courier", 0, 0, 0, 4099);
    public static final FontEntry courierBold = register("Courier Bold", "CourierBd", 0, 0, 3, 4099);
    public static final FontEntry courierItalic = register("Courier Italic", "CourierIt", 0, 1, 0, 4099);
    public static final FontEntry courierBoldItalic = register("Courier Bold Italic", "CourierBdIt", 0, 1, 3, 4099);
    public static final FontEntry courierPs = register("CourierPS", "CourierPS", 1, 0, 0, 24579);
    public static final FontEntry courierPsBold = register("CourierPS Bold", "CourierPSBd", 1, 0, 3, 24579);
    public static final FontEntry courierPsOblique = register("CourierPS Oblique", "CourierPSIt", 1, 1, 0, 24579);
    public static final FontEntry courierPsBoldOblique = register("CourierPS Bold Oblique", "CourierPSBdIt", 1, 1, 3, 24579);
    public static final FontEntry garamondAntiqua = register("Garamond Antiqua", "GaramondAntiqua", 1, 0, 0, 4197);
    public static final FontEntry garamondHalbfett = register("Garamond Halbfett", "GaramondHlb", 1, 0, 3, 4197);
    public static final FontEntry garamondKursiv = register("Garamond Kursiv", "GaramondKsrv", 1, 1, 0, 4197);
    public static final FontEntry garamondKursivHalbfett = register("Garamond Kursiv Halbfett", "GaramondKsrvHlb", 1, 1, 3, 4197);
    public static final FontEntry helvetica = register("Helvetica", "Helvetica", 1, 0, 0, 24580);
    public static final FontEntry helveticaBold = register("Helvetica Bold", "HelveticaBd", 1, 0, 3, 24580);
    public static final FontEntry helveticaOblique = register("Helvetica Oblique", "HelveticaOb", 1, 1, 0, 24580);
    public static final FontEntry helveticaBoldOblique = register("Helvetica Bold Oblique", "HelveticaBdOb", 1, 1, 3, 24580);
    public static final FontEntry helveticaNarrow = register("Helvetica Narrow", "HelveticaNr", 1, 4, 0, 24580);
    public static final FontEntry helveticaNarrowBold = register("Helvetica Narrow Bold", "HelveticaNrBd", 1, 4, 3, 24580);
    public static final FontEntry helveticaNarrowOblique = register("Helvetica Narrow Oblique", "HelveticaNrOb", 1, 5, 0, 24580);
    public static final FontEntry helveticaNarrowBoldOblique = register("Helvetica Narrow Bold Oblique", "HelveticaNrBdOb", 1, 5, 3, 24580);
    public static final FontEntry itcAvantGardeGothicBook = register("ITC Avant Garde Gothic Book", "ITCAvantGardBk", 1, 0, 0, 24607);
    public static final FontEntry itcAvantGardeGothicDemi = register("ITC Avant Garde Gothic Demi", "ITCAvantGardDb", 1, 0, 2, 24607);
    public static final FontEntry itcAvantGardeGothicBookOblique = register("ITC Avant Garde Gothic Book Oblique", "ITCAvantGardBkOb", 1, 1, 0, 24607);
    public static final FontEntry itcAvantGardeGothicDemiOblique = register("ITC Avant Garde Gothic Demi Oblique", "ITCAvantGardDbOb", 1, 1, 2, 24607);
    /**
     * Weight -3 is the only negative weight in the table and is used by the ITC Bookman Light
     * entries. A negative requested weight makes findByMetrics search downward first.
     */
    public static final FontEntry itcBookmanLight = register("ITC Bookman Light", "ITCBookmanLt", 1, 0, -3, 24623);
    public static final FontEntry itcBookmanDemi = register("ITC Bookman Demi", "ITCBookmanDb", 1, 0, 2, 24623);
    public static final FontEntry itcBookmanLightItalic = register("ITC Bookman Light Italic", "ITCBookmanLtIt", 1, 1, -3, 24623);
    public static final FontEntry itcBookmanDemiItalic = register("ITC Bookman Demi Italic", "ITCBookmanDbIt", 1, 1, 2, 24623);
    public static final FontEntry itcZapfChanceryMediumItalic = register("ITC Zapf Chancery Medium Italic", "ZapfChanceryMdIt", 1, 1, 0, 45009);
    public static final FontEntry letterGothic = register("Letter Gothic", "LetterGothic", 1, 0, 0, 4102);
    public static final FontEntry letterGothicBold = register("Letter Gothic Bold","LetterGothicBd", 1, 0, 3, 4102);
    public static final FontEntry letterGothicItalic = register("Letter Gothic Italic","LetterGothicIt", 1, 1, 0, 4102);
    public static final FontEntry marigold = register("Marigold", "Marigold", 1, 0, 0, 4297);
    public static final FontEntry newCenturySchoolbookRoman = register("New Century Schoolbook Roman", "NwCentSchlbkRmn", 1, 0, 0, 24703);
    public static final FontEntry newCenturySchoolbookBold = register("New Century Schoolbook Bold", "NwCentSchlbkBd", 1, 0, 3, 24703);
    public static final FontEntry newCenturySchoolbookItalic = register("New Century Schoolbook Italic", "NwCentSchlbkIt", 1, 1, 0, 24703);
    public static final FontEntry newCenturySchoolbookBoldItalic = register("New Century Schoolbook Bold Italic", "NwCentSchlbkBdIt", 1, 1, 3, 24703);
    public static final FontEntry palatinoRoman = register("Palatino Roman", "PalatinoRmn", 1, 0, 0, 24591);
    public static final FontEntry palatinoBold = register("Palatino Bold", "PalatinoBd", 1, 0, 3, 24591);
    public static final FontEntry palatinoItalic = register("Palatino Italic", "PalatinoIt", 1, 1, 0, 24591);
    public static final FontEntry palatinoBoldItalic = register("Palatino Bold Italic", "PalatinoBdIt", 1, 1, 3, 24591);
    public static final FontEntry symbolPs = register("SymbolPS", "SymbolPS", 1, 0, 0, 45358);
    public static final FontEntry timesRoman = register("Times Roman", "TimesRmn", 1, 0, 0, 25093);
    public static final FontEntry timesBold = register("Times Bold", "TimesBd", 1, 0, 3, 25093);
    public static final FontEntry timesItalic = register("Times Italic", "TimesIt", 1, 1, 0, 25093);
    public static final FontEntry timesBoldItalic = register("Times Bold Italic", "TimesBdIt", 1, 1, 3, 25093);
    public static final FontEntry timesNew = register("Times New", "TimesNewRmn", 1, 0, 0, 16901);
    public static final FontEntry timesNewBold = register("Times New Bold", "TimesNewRmnBd", 1, 0, 3, 16901);
    public static final FontEntry timesNewItalic = register("Times New Italic", "TimesNewRmnIt", 1, 1, 0, 16901);
    public static final FontEntry timesNewBoldItalic = register("Times New Bold Italic", "TimesNewRmnBdIt", 1, 1, 3, 16901);
    public static final FontEntry universMedium = register("Univers Medium", "UniversMd", 1, 0, 0, 4148);
    public static final FontEntry universBold = register("Univers Bold", "UniversBd", 1, 0, 3, 4148);
    public static final FontEntry universMediumItalic = register("Univers Medium Italic", "UniversMdIt", 1, 1, 0, 4148);
    public static final FontEntry universBoldItalic = register("Univers Bold Italic", "UniversBdIt", 1, 1, 3, 4148);
    public static final FontEntry universMediumCondensed = register("Univers Medium Condensed", "UniversCdMd", 1, 4, 0, 4148);
    public static final FontEntry universBoldCondensed = register("Univers Bold Condensed", "UniversBdCd", 1, 4, 3, 4148);
    public static final FontEntry universMediumCondensedItalic = register("Univers Medium Condensed Italic", "UniversMdCdIt", 1, 5, 0, 4148);
    public static final FontEntry universBoldCondensedItalic = register("Univers Bold Condensed Italic", "UniversBdCdIt", 1, 5, 3, 4148);
    /**
     * Code 0 is unchanged by the 12-bit mask, so the masked retry for this key probes the same key
     * again.
     */
    public static final FontEntry linePrinter = register("LinePrinter", "LinePrinter9N", 0, 0, 0, 0);

    /**
     * Second block, covering the same families with small codes. For most families the code equals
     * the first block's code masked to its low 12 bits (4362 & 0x0fff = 266), which is what the
     * retry in findByMetrics probes. Names and aliases repeated from above now resolve to these
     * entries, e.g. findByName("Arial") returns arialAlt with code 218.
     */
    public static final FontEntry albertusExtraBoldAlt = register("Albertus Extra Bold", "AlbertusXb", 1, 0, 4, 266);
    public static final FontEntry albertusMediumAlt = register("Albertus Medium", "AlbertusMb", 1, 0, 1, 266);
    public static final FontEntry antiqueOliveAlt = register("Antique Olive", "AntiqOlive", 1, 0, 0, 72);
    public static final FontEntry antiqueOliveBoldAlt = register("Antique Olive Bold", "AntiqOliveBd", 1, 0, 3, 72);
    public static final FontEntry antiqueOliveItalicAlt = register("Antique Olive Italic", "AntiqOliveIt", 1, 1, 0, 72);
    public static final FontEntry arialAlt = register("Arial", "Arial", 1, 0, 0, 218);
    public static final FontEntry arialBoldAlt = register("Arial Bold", "ArialBd", 1, 0, 3, 218);
    public static final FontEntry arialItalicAlt = register("Arial Italic", "ArialIt", 1, 1, 0, 218);
    public static final FontEntry arialBoldItalicAlt = register("Arial Bold Italic", "ArialBdIt", 1, 1, 3, 218);
    /**
     * This reuses the alias CGTimes, so findByName("CGTimes") now yields this entry, whose name is
     * Times and whose code is 5. findByName("CG Times") still yields cgTimes.
     */
    public static final FontEntry timesAlt = register("Times", "CGTimes", 1, 0, 0, 5);
    public static final FontEntry timesBoldAlt = register("Times Bold", "CGTimesBd", 1, 0, 3, 5);
    public static final FontEntry timesItalicAlt = register("Times Italic", "CGTimesIt", 1, 1, 0, 5);
    public static final FontEntry timesBoldItalicAlt = register("Times Bold Italic", "CGTimesBdIt", 1, 1, 3, 5);
    /**
     * This reuses the alias CGOmega, so that alias now resolves to an entry named Optima with code
     * 17, while "CG Omega" still resolves to cgOmega.
     */
    public static final FontEntry optimaAlt = register("Optima", "CGOmega", 1, 0, 0, 17);
    public static final FontEntry optimaBoldAlt = register("Optima Bold", "CGOmegaBd", 1, 0, 3, 17);
    public static final FontEntry optimaItalicAlt = register("Optima Italic", "CGOmegaIt", 1, 1, 0, 17);
    public static final FontEntry optimaBoldItalicAlt = register("Optima Bold Italic", "CGOmegaBdIt", 1, 1, 3, 17);
    public static final FontEntry clarendonBoldCondensedAlt = register("Clarendon Bold Condensed", "ClarendonCdBd", 1, 4, 3, 44);
    public static final FontEntry coronetItalicAlt = register("Coronet Italic", "Coronet", 1, 1, 0, 20);
    public static final FontEntry courierAlt = register("Courier", "Courier", 0, 0, 0, 3);
    public static final FontEntry courierBoldAlt = register("Courier Bold", "CourierBd", 0, 0, 3, 3);
    public static final FontEntry courierItalicAlt = register("Courier Italic", "CourierIt", 0, 1, 0, 3);
    public static final FontEntry courierBoldItalicAlt = register("Courier Bold Italic", "CourierBdIt", 0, 1, 3, 3);
    /**
     * This shares code 3 with courierAlt but differs in kind (1 vs 0), so both keys coexist in
     * fontsByKey. It also takes over the name CourierPS from courierPs in fontsByName.
     */
    public static final FontEntry courierPsAlt = register("CourierPS", "CourierPS", 1, 0, 0, 3);
    public static final FontEntry courierPsBoldAlt = register("CourierPS Bold", "CourierPSBd", 1, 0, 3, 3);
    public static final FontEntry courierPsItalicAlt = register("CourierPS Italic", "CourierPSIt", 1, 1, 0, 3);
    public static final FontEntry courierPsBoldItalicAlt = register("CourierPS Bold Italic", "CourierPSBdIt", 1, 1, 3, 3);
    public static final FontEntry garamondAlt = register("Garamond", "GaramondAntiqua", 1, 0, 0, 101);
    public static final FontEntry garamondBoldAlt = register("Garamond Bold", "GaramondHlb", 1, 0, 3, 101);
    public static final FontEntry garamondItalicAlt = register("Garamond Italic", "GaramondKsrv", 1, 1, 0, 101);
    public static final FontEntry garamondItalicBoldAlt = register("Garamond Italic Bold", "GaramondKsrvHlb", 1, 1, 3, 101);
    public static final FontEntry helveticaAlt = register("Helvetica", "Helvetica", 1, 0, 0, 4);
    public static final FontEntry helveticaBoldAlt = register("Helvetica Bold", "HelveticaBd", 1, 0, 3, 4);
    public static final FontEntry helveticaItalicAlt = register("Helvetica Italic", "HelveticaOb", 1, 1, 0, 4);
    public static final FontEntry helveticaBoldItalicAlt = register("Helvetica Bold Italic", "HelveticaBdOb", 1, 1, 3, 4);
    public static final FontEntry helveticaNarrowAlt = register("Helvetica Narrow", "HelveticaNr", 1, 4, 0, 4);
    public static final FontEntry helveticaNarrowBoldAlt = register("Helvetica Narrow Bold", "HelveticaNrBd", 1, 4, 3, 4);
    public static final FontEntry helveticaNarrowItalicAlt = register("Helvetica Narrow Italic", "HelveticaNrOb", 1, 5, 0, 4);
    public static final FontEntry helveticaNarrowBoldItalicAlt = register("Helvetica Narrow Bold Italic", "HelveticaNrBdOb", 1, 5, 3, 4);
    public static final FontEntry itcAvantGardeGothicAlt = register("ITC Avant Garde Gothic", "ITCAvantGardBk", 1, 0, 0, 31);
    public static final FontEntry itcAvantGardeGothicDemiAlt = register("ITC Avant Garde Gothic Demi", "ITCAvantGardDb", 1, 0, 2, 31);
    public static final FontEntry itcAvantGardeGothicBookItalicAlt = register("ITC Avant Garde Gothic Book Italic", "ITCAvantGardBkOb", 1, 1, 0, 31);
    public static final FontEntry itcAvantGardeGothicDemiItalicAlt = register("ITC Avant Garde Gothic Demi Italic", "ITCAvantGardDbOb", 1, 1, 2, 31);
    public static final FontEntry itcBookmanLightAlt = register("ITC Bookman Light", "ITCBookmanLt", 1, 0, -3, 47);
    public static final FontEntry itcBookmanDemiAlt = register("ITC Bookman Demi", "ITCBookmanDb", 1, 0, 2, 47);
    public static final FontEntry itcBookmanLightItalicAlt = register("ITC Bookman Light Italic", "ITCBookmanLtIt", 1, 1, -3, 47);
    public static final FontEntry itcBookmanDemiItalicAlt = register("ITC Bookman Demi Italic", "ITCBookmanDbIt", 1, 1, 2, 47);
    public static final FontEntry itcZapfChanceryMediumItalicAlt = register("ITC Zapf Chancery Medium Italic", "ZapfChanceryMdIt", 1, 1, 0, 43);
    public static final FontEntry letterGothicAlt = register("Letter Gothic", "LetterGothic", 1, 0, 0, 6);
    public static final FontEntry letterGothicBoldAlt = register("Letter Gothic Bold","LetterGothicBd", 1, 0, 3, 6);
    public static final FontEntry letterGothicItalicAlt = register("Letter Gothic Italic","LetterGothicIt", 1, 1, 0, 6);
    public static final FontEntry marigoldAlt = register("Marigold", "Marigold", 1, 0, 0, 201);
    public static final FontEntry newCenturySchoolbookAlt = register("New Century Schoolbook", "NwCentSchlbkRmn", 1, 0, 0, 127);
    public static final FontEntry newCenturySchoolbookBoldAlt = register("New Century Schoolbook Bold", "NwCentSchlbkBd", 1, 0, 3, 127);
    public static final FontEntry newCenturySchoolbookItalicAlt = register("New Century Schoolbook Italic", "NwCentSchlbkIt", 1, 1, 0, 127);
    public static final FontEntry newCenturySchoolbookBoldItalicAlt = register("New Century Schoolbook Bold Italic", "NwCentSchlbkBdIt", 1, 1, 3, 127);
    public static final FontEntry palatinoAlt = register("Palatino", "PalatinoRmn", 1, 0, 0, 15);
    public static final FontEntry palatinoBoldAlt = register("Palatino Bold", "PalatinoBd", 1, 0, 3, 15);
    public static final FontEntry palatinoItalicAlt = register("Palatino Italic", "PalatinoIt", 1, 1, 0, 15);
    public static final FontEntry palatinoBoldItalicAlt = register("Palatino Bold Italic", "PalatinoBdIt", 1, 1, 3, 15);
    public static final FontEntry adobeSymbolAlt = register("Adobe Symbol", "SymbolPS", 1, 0, 0, 203);
    public static final FontEntry timesNewAlt = register("Times New", "TimesNewRmn", 1, 0, 0, 517);
    public static final FontEntry timesNewBoldAlt = register("Times New Bold", "TimesNewRmnBd", 1, 0, 3, 517);
    public static final FontEntry timesNewItalicAlt = register("Times New Italic", "TimesNewRmnIt", 1, 1, 0, 517);
    public static final FontEntry timesNewBoldItalicAlt = register("Times New Bold Italic", "TimesNewRmnBdIt", 1, 1, 3, 517);
    public static final FontEntry universMediumAlt = register("Univers Medium", "UniversMd", 1, 0, 0, 52);
    public static final FontEntry universBoldAlt = register("Univers Bold", "UniversBd", 1, 0, 3, 52);
    public static final FontEntry universMediumItalicAlt = register("Univers Medium Italic", "UniversMdIt", 1, 1, 0, 52);
    public static final FontEntry universBoldItalicAlt = register("Univers Bold Italic", "UniversBdIt", 1, 1, 3, 52);
    public static final FontEntry universMediumCondensedAlt = register("Univers Medium Condensed", "UniversCdMd", 1, 4, 0, 52);
    public static final FontEntry universBoldCondensedAlt = register("Univers Bold Condensed", "UniversBdCd", 1, 4, 3, 52);
    public static final FontEntry universMediumCondensedItalicAlt = register("Univers Medium Condensed Italic", "UniversMdCdIt", 1, 5, 0, 52);
    public static final FontEntry universBoldCondensedItalicAlt = register("Univers Bold Condensed Italic", "UniversBdCdIt", 1, 5, 3, 52);



    /**
     * The only instance, created after all entries; the private constructor below keeps any other
     * from being made.
     */
    private static FontTable instance = new FontTable();
    private FontTable() {}
    /**
     * Returns the same object on every call. findByMetrics synchronizes on it, so any other code
     * holding its lock would block metrics lookups.
     */
    public static FontTable getInstance()
    {
        return instance;
    }

    /**
     * Probe key reused by findByMetrics for lookups only. It is never put into fontsByKey, so
     * changing its fields cannot disturb stored keys. findByMetrics is synchronized on the single
     * instance, so concurrent lookups do not overwrite each other's probe.
     */
    private static FontKey scratchKey = new FontKey();

    /**
     * Runs only from the static field initializers above. It fills both maps and returns the
     * entry, so each field holds the same object the maps do. It relies on fontsByName and
     * fontsByKey being initialized already, which holds because they are declared first.
     */
    private static FontEntry register(String name, String alias, int kind, int style, int weight, int code)
    {
        FontEntry entry = new FontEntry();
        entry.name = name;
        entry.alias = alias;
        entry.kind = kind;
        entry.style = style;
        entry.weight = weight;
        entry.code = code;

        // Name and alias are both keys. When they are the same string, as for Arial, the second
        // put simply rewrites the same mapping.
        fontsByName.put(name, entry);
        fontsByName.put(alias, entry);

        // A fresh key is made per entry because a key stored in a HashMap must not change after
        // insertion, which is why the mutable scratchKey is never used here.
        FontKey key = new FontKey();
        key.kind = kind;
        key.style = style;
        key.weight = weight;
        key.code = code;

        // A later entry with the same four values would replace this one. courierAlt and
        // courierPsAlt share code 3 and are kept apart only by kind.
        fontsByKey.put(key, entry);
        return entry;
    }

    /**
     * Lookup key over the four integer attributes. register creates one per entry, while
     * findByMetrics mutates the single static probe.
     */
    private static class FontKey
    {
        private int kind;
        private int style;
        private int weight;
        private int code;

        public int hashCode()
        {
            // This is a plain sum, so different keys can collide: (1,0,3,16602) and (1,3,0,16602)
            // both hash to 16606, and equals then tells them apart. Any change to the fields must
            // keep hashCode and equals in step.
            return kind + style + weight + code;
        }
        public boolean equals(Object o)
        {
            FontKey other = (FontKey)o;
            // All four fields must match, so a probe whose code was masked only equals keys
            // registered with that masked code.
            return this.kind == other.kind && this.style == other.style && this.weight == other.weight && this.code == other.code;
        }
    }

    /**
     * Read-only view of one registered font. Its fields are written only by register, and since
     * there are no setters an entry keeps its values after class initialization.
     */
    public static class FontEntry
    {
        private String name;
        private String alias;
        private int kind;
        private int style;
        private int weight;
        private int code;

        public String getName()
        {
            return name;
        }

        public String getAlias()
        {
            return alias;
        }

        public int getKind()
        {
            return kind;
        }

        public int getStyle()
        {
            return style;
        }

        public int getWeight()
        {
            return weight;
        }

        public int getCode()
        {
            return code;
        }

        /**
         * Prints the registered name, so a second-block entry shows its own name, such as Times
         * rather than CG Times.
         */
        public String toString()
        {
            return name;
        }
    }


    /**
     * Exact, case-sensitive match against both names and aliases, returning null for anything not
     * registered, including null. It needs no lock because the map is only written during class
     * initialization.
     */
    public FontEntry findByName(String name)
    {
        return (FontEntry)fontsByName.get(name);
    }

    /**
     * Returns the entry for the requested attributes, or the nearest one found by the fallbacks
     * below, or null. It synchronizes because it writes the shared static scratchKey between
     * probes.
     */
    public synchronized FontEntry findByMetrics(int kind, int style, int weight, int code)
    {
        // All four fields are overwritten on every call, so nothing from an earlier query carries
        // into this one.
        scratchKey.kind = kind;
        scratchKey.style = style;
        scratchKey.weight = weight;
        scratchKey.code = code;

        // Exact match first, e.g. (1,1,3,16602) returns arialBoldItalic.
        FontEntry entry = (FontEntry)fontsByKey.get(scratchKey);
        if (entry == null)
        {
            // retry with only the low 12 bits of the code
            scratchKey.code = code&0x0fff;
            // Example: code 8458 (0x210A) masks to 266, so (1,0,4,8458) returns
            // albertusExtraBoldAlt. A code already below 4096 probes the same key twice.
            entry = (FontEntry)fontsByKey.get(scratchKey);

        }
        // scratchKey.code stays masked from here on, so the weight search only finds entries
        // registered with the low 12 bits. For example, (1,0,1,16602) misses exactly and again at
        // code 218. It then misses at weight 2 and hits at weight 3, returning arialBoldAlt rather
        // than arialBold.
        if (entry == null)
        {
            // no exact weight: search the neighbouring weights, first on the side of the requested weight
            if (weight >= 0)
            {
                // Tries weights weight+1 through 7 in order and stops at the first hit. For a
                // requested weight of 7 or more this loop does not run.
                while (scratchKey.weight < 7)
                {
                    scratchKey.weight++;
                    entry = (FontEntry)fontsByKey.get(scratchKey);
                    if (entry != null)
                        break;
                }
                if (entry == null)
                {
                    // The upward loop left scratchKey.weight at its last probe, so it is reset
                    // before searching the other side.
                    scratchKey.weight = weight;
                    // Tries weight-1 down to -8, since the last decrement happens when the weight
                    // equals -7.
                    while (scratchKey.weight >= -7)
                    {
                        scratchKey.weight--;
                        entry = (FontEntry) fontsByKey.get(scratchKey);
                        if (entry != null)
                            break;
                    }
                }
            }
            else
            {
                // For a negative request the search goes down first, through weight-1 to -8. For
                // example, (1,0,-2,24623) misses exactly and again at code 47, then finds
                // itcBookmanLightAlt at weight -3.
                while (scratchKey.weight >= -7)
                {
                    scratchKey.weight--;
                    entry = (FontEntry)fontsByKey.get(scratchKey);
                    if (entry != null)
                        break;
                }
                if (entry == null)
                {
                    // Reset after the downward loop, then weights weight+1 through 7 are tried.
                    scratchKey.weight = weight;
                    while (scratchKey.weight < 7)
                    {
                        scratchKey.weight++;
                        entry = (FontEntry) fontsByKey.get(scratchKey);
                        if (entry != null)
                            break;
                    }
                }
            }
        }
        // Null when every probe missed, for instance when no entry has the requested kind, style
        // and masked code at any of the probed weights.
        return entry;
    }

}
