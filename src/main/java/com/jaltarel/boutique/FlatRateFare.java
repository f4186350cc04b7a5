/*
 * Holds one fare as a value that can't change once built: the constructor sets every field and
 * only getters follow, so a different fare needs a new instance.
 */
package com.jaltarel.boutique;

/**
 * A flat-rate fare of a tariff post: one row of ZTARIFFORFAIT.
 */
public class FlatRateFare {
    /** ZORDREFORFAIT */
    private int ordre;
    /** ZORIGINE */
    private String origine;
    /** ZDESTINATION */
    private String destination;
    /** ZPRIX */
    private String prix;
    /** ZESTUNTARIFFORFAITDE (the post's _id) */
    private int estUnTarifForfaitDe;

    /**
     * Stores each argument as passed, with no checks: null strings and any order number are
     * accepted, and the price stays text, so a caller must parse it to compute with it.
     */
    public FlatRateFare(int ordre,
            String origine,
            String destination,
            String prix,
            int estUnTarifForfaitDe) {
        this.ordre = ordre;
        this.origine = origine;
        this.destination = destination;
        this.prix = prix;
        this.estUnTarifForfaitDe = estUnTarifForfaitDe;
    }

    public int getOrdre() {
        return ordre;
    }

    public String getOrigine() {
        return origine;
    }

    public String getDestination() {
        return destination;
    }

    public String getPrix() {
        return prix;
    }

    public int getEstUnTarifForfaitDe() {
        return estUnTarifForfaitDe;
    }
}
