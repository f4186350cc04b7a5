package com.jaltarel.boutique;

/**
 * A service a vehicle offers: one row of ZPOSTSERVICE. There is no setId, so id is fixed by the
 * constructor, or 0 with the no-arg one.
 */
public class PostService {
    /** _id */
    int id;
    /** ZIDSERVICE: the service's number. */
    int serviceId;
    /** ZICONURL */
    String iconUrl;
    /** ZTITRESERVICE: the service's name. */
    String titreService;
    /** ZTYPESERVICE */
    String typeService;

    public PostService() {
    }

    public PostService(int id, int serviceId, String iconUrl, String titreService, String typeService) {
        this.id=id;
        this.serviceId=serviceId;
        this.iconUrl=iconUrl;
        this.titreService=titreService;
        this.typeService=typeService;
    }

    public int getId() {
        return id;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId=serviceId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl=iconUrl;
    }

    public String getTitreService() {
        return titreService;
    }

    public void setTitreService(String titreService) {
        this.titreService=titreService;
    }

    public String getTypeService() {
        return typeService;
    }

    public void setTypeService(String typeService) {
        this.typeService=typeService;
    }
}
