/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package com.garrolor.safe.mvp.model.api.cache;

public interface CacheProviders {

}
