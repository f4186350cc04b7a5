package com.jaltarel.boutique;

/**
 * An hourly package ("mise à disposition") of a tariff post: one row of ZTARIFMAD.
 */
public class HourlyPackage {
    /** ZORDREMAD */
    private int ordre;
    /** ZDESIGNMAD */
    private String design;
    /** ZDUREEMAD */
    private String duree;
    /** ZPRIXMAD */
    private String prix;
    /** ZESTUNTARIFMADDE (the post's _id) */
    private int estUnTarifMadDe;

    public HourlyPackage(int ordre,
            String design,
            String duree,
            String prix,
            int estUnTarifMadDe) {
        this.ordre = ordre;
        this.design = design;
        this.duree = duree;
        this.prix = prix;
        this.estUnTarifMadDe = estUnTarifMadDe;
    }

    public int getOrdre() {
        return ordre;
    }

    public String getDesign() {
        return design;
    }

    public String getDuree() {
        return duree;
    }

    public String getPrix() {
        return prix;
    }

    public int getEstUnTarifMadDe() {
        return estUnTarifMadDe;
    }
}
