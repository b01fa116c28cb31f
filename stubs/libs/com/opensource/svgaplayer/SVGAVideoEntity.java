// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer): a loaded animation file, kept as it is.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
