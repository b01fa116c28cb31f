// Stand-in for Fresco's BinaryResource.
package com.facebook.binaryresource;

public interface BinaryResource {
}
