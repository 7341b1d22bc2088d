// Stand-in: Android Maps Extensions ClusteringSettings; the stand-in map does no clustering.
package com.androidmapsextensions;

public class ClusteringSettings {
	/**
	 * The provider is dropped, unlike the library.
	 */
	public ClusteringSettings clusterOptionsProvider(ClusterOptionsProvider provider) {
		return this;
	}
}
