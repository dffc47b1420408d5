/*
 * Stand-in for the taxi back end, which can't be had here: the data it ships with (addresses, vehicle
 * types, fleet, survey, settings). Used only by backend.Backend; the app never reads this file.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

final class Data {
    private Data() {
    }

    /** id | street | no | post code | district | organization | lat | lng | pickup allowed | airport */
    private static final String ADDRESSES = """
            101|Lufthavnsboulevarden|6|2770|Kastrup|Københavns Lufthavn|55.6180|12.6508|1|1
            102|Passagerterminalen|10|7190|Billund|Billund Lufthavn|55.7403|9.1518|1|1
            103|Bernstorffsgade|16|1577|København V|Københavns Hovedbanegård|55.6727|12.5644|1|0
            104|Rådhuspladsen|1|1550|København V|Københavns Rådhus|55.6761|12.5683|1|0
            105|Vesterbrogade|3|1630|København V||55.6737|12.5681|1|0
            106|Amagertorv|1|1160|København K||55.6786|12.5792|0|0
            107|Nørre Voldgade|2|1358|København K|Nørreport Station|55.6833|12.5717|1|0
            108|Jernbanegade|1|4000|Roskilde|Roskilde Station|55.6390|12.0890|1|0
            109|Bregnerødvej|20|3520|Farum||55.7905|12.3390|1|0
            110|Bregnerødvej|41|3520|Farum||55.7921|12.3362|1|0
            111|Ryttergårdsvej|5|3520|Farum||55.7935|12.3420|1|0
            112|Farum Hovedgade|10|3520|Farum||55.8085|12.3606|1|0
            113|Stationsvej|1|3520|Farum|Farum Station|55.8120|12.3730|1|0
            114|Gammel Kongevej|60|1850|Frederiksberg C||55.6780|12.5500|1|0
            """;

    /** type | name | description | start fee | per km | min passengers | max passengers | prebook minutes */
    private static final String VEHICLE_TYPES = """
            7|Lille|Op til 4 personer|39|14.5|1|4|30
            8|Stationcar|Plads til bagage|49|15.5|1|4|30
            10|Maxi|Op til 8 personer|79|19.0|5|8|60
            5|VIP|Premium bil|99|22.0|1|4|120
            """;

    /** callsign | licence plate | driver | vehicle type | lat | lng */
    private static final String FLEET = """
            1201|AB 12 345|Jens|7|55.6750|12.5650
            1202|CD 23 456|Mette|7|55.7900|12.3400
            1203|EF 34 567|Ali|8|55.6800|12.5800
            1204|GH 45 678|Sofie|10|55.6200|12.6400
            1205|IJ 56 789|Lars|5|55.6770|12.5690
            1206|KL 67 890|Hanne|8|55.8000|12.3500
            """;

    /** lat | lng | radius km | from hour | to hour | text */
    private static final String NEWS = """
            55.6180|12.6508|3|5|9|Lufthavnen: regn med kø ved terminal 3 om morgenen
            55.6761|12.5683|2|22|24|Rådhuspladsen: afspærring ved koncert, hent ved Vesterbrogade
            """;

    static final double VAT = 0.25;
    static final int MINIMUM_BUILD = 1000;
    static final int BOOKINGS_ON_LOYALTY_CARD = 10;
    static final double LOYALTY_PERCENT = 10.0;
    static final double BIKE_DISCOUNT = 50.0;
    static final int RATING_QUESTION = 1;
    static final String QUESTION = "Hvordan var turen?";
    static final String[] COMPANY = {"Taxa Stand-in ApS", "Bernstorffsgade 16, 1577 København V", "+45 70 00 00 00", "12345678"};
    static final String[] STARS = {"Meget dårlig", "Dårlig", "OK", "God", "Rigtig god"};
    static final String[] CHOICES = {"Venlig chauffør", "Ren bil", "Kom til tiden", "Kørte uforsigtigt"};

    static List<String[]> rows(String table) {
        List<String[]> out = new ArrayList<>();
        for (String line : table.strip().split("\n")) out.add(line.strip().split("\\|", -1));
        return out;
    }

    static List<String[]> addresses() {
        return rows(ADDRESSES);
    }

    static List<String[]> vehicleTypes() {
        return rows(VEHICLE_TYPES);
    }

    static List<String[]> fleet() {
        return rows(FLEET);
    }

    static List<String[]> news() {
        return rows(NEWS);
    }
}
