/*
 * Plain value object for one vehicle. Its fields are set only by the two constructors, and there
 * are no setters. Every field except rowId has a getter.
 */
package com.jaltarel.boutique;

/**
 * A vehicle of the driver: one row of ZCHAUFFEURVEHICULE. The id is the server's.
 */
public class Vehicle {
    /** _id */
    private int rowId;
    /** ZVEHICULEID */
    private int vehiculeId;
    /** ZVEHICULENAME */
    private String vehiculeName;
    /** ZAUTORISEANNUL */
    private int autoriseAnnul;
    /** ZAUTORISEINDISPO */
    private int autoriseIndispo;

    /**
     * Takes the local _id first; the other four arguments follow in the same order as the shorter
     * constructor.
     */
    public Vehicle(int rowId,
            int vehiculeId,
            String vehiculeName,
            int autoriseAnnul,
            int autoriseIndispo) {
        this.rowId = rowId;
        this.vehiculeId = vehiculeId;
        this.vehiculeName = vehiculeName;
        this.autoriseAnnul = autoriseAnnul;
        this.autoriseIndispo = autoriseIndispo;
    }

    /**
     * Leaves rowId at its int default of 0.
     */
    public Vehicle(int vehiculeId,
            String vehiculeName,
            int autoriseAnnul,
            int autoriseIndispo) {
        this.vehiculeId = vehiculeId;
        this.vehiculeName = vehiculeName;
        this.autoriseAnnul = autoriseAnnul;
        this.autoriseIndispo = autoriseIndispo;
    }

    public int getVehiculeId() {
        return vehiculeId;
    }

    public String getVehiculeName() {
        return vehiculeName;
    }

    /**
     * Returns the stored int as it is; this class gives its values no meaning and keeps no range.
     */
    public int getAutoriseAnnul() {
        return autoriseAnnul;
    }

    public int getAutoriseIndispo() {
        return autoriseIndispo;
    }
}
