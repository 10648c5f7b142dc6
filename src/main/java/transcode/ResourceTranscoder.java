package transcode;

import codec.DecodeOptions;

import engine.Resource;

/**
 * Converts a decoded resource into another resource type, using the given options.
 */
public interface ResourceTranscoder {
    Resource transcode(Resource resource, DecodeOptions decodeOptions);
}
