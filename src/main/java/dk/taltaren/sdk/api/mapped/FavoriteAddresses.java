/*
 * Holds home, work and airport addresses, which stay null until set, plus two airport addresses
 * filled in at construction.
 */
package dk.taltaren.sdk.api.mapped;

import dk.taltaren.sdk.api.realmmodels.StreetAddress;

import com.google.gson.annotations.Expose;

public class FavoriteAddresses {
    private StreetAddress home;
    private StreetAddress work;
    private StreetAddress airport;

    @Expose
    private final StreetAddress cphAirport = new StreetAddress();

    {
        // This instance initializer runs for every new object before any constructor body, so each
        // instance owns its own filled-in copy.
        cphAirport.setStreetName("KØBENHAVNS LUFTHAVN");
        cphAirport.setStreetNumber("2");
        cphAirport.setPickupAllowed(true);
        cphAirport.setRegionName("KASTR");
        cphAirport.setPostCode("2770");
        cphAirport.setAddressID(3820009);
        cphAirport.setLatitude(55.629119);
        cphAirport.setLongitude(12.644950);
    }

    @Expose
    private final StreetAddress billundAirport = new StreetAddress();

    {
        // Only coordinates are set here; every other field keeps whatever the StreetAddress
        // constructor gives it.
        billundAirport.setLatitude(55.746727);
        billundAirport.setLongitude(9.147857);
    }

    public StreetAddress getAirport() {
        return airport;
    }

    public StreetAddress getBillundAirport() {
        return billundAirport;
    }

    public StreetAddress getCphAirport() {
        return cphAirport;
    }

    public StreetAddress getHome() {
        return home;
    }

    public StreetAddress getWork() {
        return work;
    }

    public void setAirport(StreetAddress airport) {
        this.airport = airport;
    }

    public void setHome(StreetAddress home) {
        this.home = home;
    }

    public void setWork(StreetAddress work) {
        this.work = work;
    }
}
