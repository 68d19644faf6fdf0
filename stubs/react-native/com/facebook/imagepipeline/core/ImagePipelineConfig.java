// Plain stand-in for Fresco's ImagePipelineConfig: holds nothing; no images are loaded here.
package com.facebook.imagepipeline.core;

public class ImagePipelineConfig {
}
