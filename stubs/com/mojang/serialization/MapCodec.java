// Stand-in for DataFixerUpper's map codec: the blocks' codec, which nothing here encodes with.
package com.mojang.serialization;

public class MapCodec<A> {
}
