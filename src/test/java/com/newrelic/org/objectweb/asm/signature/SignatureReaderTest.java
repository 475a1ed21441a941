package com.newrelic.org.objectweb.asm.signature;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * SignatureWriter writes each visitor call back as signature text, so the text comes out the
 * same only when the reader made every call, in order, with the right names and kinds.
 */
public class SignatureReaderTest {
	static String read(String signature, boolean type) {
		SignatureWriter writer = new SignatureWriter();
		if (type)
			new SignatureReader(signature).acceptType(writer);
		else
			new SignatureReader(signature).accept(writer);
		return writer.toString();
	}

	@Test
	public void classSignature() {
		String signature = "<K:Ljava/lang/Object;V::Ljava/lang/Comparable<TV;>;:Ljava/io/Serializable;>"
				+ "Ljava/util/HashMap<TK;TV;>;Ljava/lang/Cloneable;";
		assertEquals(signature, read(signature, false));
	}

	@Test
	public void methodSignature() {
		String signature = "<E:Ljava/lang/Exception;>(I[JLjava/util/List<+TE;>;)Ljava/util/Map<-TE;*>;^TE;^Ljava/io/IOException;";
		assertEquals(signature, read(signature, false));
	}

	@Test
	public void singleType() {
		String signature = "Ljava/util/Map<TK;*>.Entry<+[Ljava/lang/String;-[[TV;>;";
		assertEquals(signature, read(signature, true));
		assertEquals("[Z", read("[Z", true));
	}
}
