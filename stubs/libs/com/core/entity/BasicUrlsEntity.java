// Stand-in for the SingSound speech-scoring SDK's server-address entity (com.core.entity.BasicUrlsEntity).
package com.core.entity;

public class BasicUrlsEntity {
    private GingerEndpointsEntity gingerEndpoints;

    public void setGingerEndpoints(GingerEndpointsEntity gingerEndpoints) {
        this.gingerEndpoints = gingerEndpoints;
    }
}
