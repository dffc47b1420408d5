package dk.taltaren.sdk.api.mapped;

import dk.taltaren.sdk.api.realmmodels.StreetAddress;

import com.google.gson.annotations.Expose;

public class FavoriteAddresses {
    /**
     * home, work and airport are null until their setters are called.
     */
    private StreetAddress home;
    private StreetAddress work;
    private StreetAddress airport;

    /**
     * Each instance builds its own fixed airport address through an instance initializer. There is
     * no setter, unlike home, work and airport.
     */
    @Expose
    private final StreetAddress cphAirport = new StreetAddress() {
        {
            setStreetName("KØBENHAVNS LUFTHAVN");
            setStreetNumber("2");
            setPickupAllowed(true);
            setRegionName("KASTR");
            setPostCode("2770");
            setAddressID(3820009);
            setLatitude(55.629119);
            setLongitude(12.644950);
        }
    };

    /**
     * Only the coordinates are set. Every other field keeps its StreetAddress default.
     */
    @Expose
    private final StreetAddress billundAirport = new StreetAddress() {
        {
            setLatitude(55.746727);
            setLongitude(9.147857);
        }
    };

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
