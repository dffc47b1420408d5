/*
 * Holds a protobuf message with two fields that isInitialized requires: an int version (field 1)
 * and a payload (field 2), each with a presence bit. Builder sets the fields and builds the
 * message. The parsing constructor behind PARSER reads the fields and keeps unrecognised ones in
 * unknownFields, and h() and i() size and write them in field order. Size and the initialization
 * check are cached, which holds because the message has no setters.
 */
package app.protobuf;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class DescriptorMessage extends kotlin.reflect.jvm.internal.impl.protobuf.h_2
		implements kotlin.reflect.jvm.internal.impl.protobuf.p_2
{
	public static kotlin.reflect.jvm.internal.impl.protobuf.q_2<DescriptorMessage> PARSER;
	private static final DescriptorMessage DEFAULT_INSTANCE;
	/**
	 * Bit 0x1 marks version as set and 0x2 marks payload. Getters return the stored value either
	 * way, so use hasVersion or hasPayload to tell a set 0 from an absent field.
	 */
	private int bitField0;
	private int version;
	private kotlin.reflect.jvm.internal.impl.protobuf.d_2 payload;
	/**
	 * -1 means not yet checked, 0 means a field is missing, and 1 means both are set.
	 */
	private byte memoizedIsInitialized;
	/**
	 * Stays -1 until h() first runs, then holds the cached byte count.
	 */
	private int memoizedSerializedSize;
	private final kotlin.reflect.jvm.internal.impl.protobuf.d_2 unknownFields;
	
	private void initFields() {
		this.version = 0;
		this.payload = kotlin.reflect.jvm.internal.impl.protobuf.d_2.a;
	}
	
	public static Builder newBuilder() {
		return Builder.create();
	}
	
	public static Builder newBuilderFrom(final DescriptorMessage descriptorMessage) {
		return newBuilder().q(descriptorMessage);
	}
	
	public static DescriptorMessage getDefaultInstance() {
		return DescriptorMessage.DEFAULT_INSTANCE;
	}

	@Override
	public Builder d() {
		return newBuilder();
	}

	@Override
	public Builder c() {
		return newBuilderFrom(this);
	}
	
	@Override
	public kotlin.reflect.jvm.internal.impl.protobuf.q_2<DescriptorMessage> f() {
		return DescriptorMessage.PARSER;
	}
	
	/**
	 * Counts only fields whose presence bit is set, plus the unknown fields' size. setVersion(0)
	 * still sets bit 0x1, so a zero version is counted and written.
	 */
	@Override
	public int h() {
		final int memoizedSerializedSize = this.memoizedSerializedSize;
		if (memoizedSerializedSize != -1) {
			return memoizedSerializedSize;
		}
		int n = 0;
		if ((this.bitField0 & 0x1) == 0x1) {
			n = 0 + CodedOutputStream.o(1, this.version);
		}
		if ((this.bitField0 & 0x2) == 0x2) {
			n += CodedOutputStream.d(2, this.payload);
		}
		return this.memoizedSerializedSize = n + this.unknownFields.size();
	}
	
	/**
	 * Computes and caches the size first, then writes field 1, field 2 and the unknown fields, in
	 * the same order h() counts them.
	 */
	@Override
	public void i(final CodedOutputStream codedOutputStream) throws IOException {
		this.h();
		if ((this.bitField0 & 0x1) == 0x1) {
			codedOutputStream.a0(1, this.version);
		}
		if ((this.bitField0 & 0x2) == 0x2) {
			codedOutputStream.O(2, this.payload);
		}
		codedOutputStream.i0(this.unknownFields);
	}
	
	/**
	 * Both fields must be present; the answer is cached so later calls skip the checks.
	 */
	@Override
	public final boolean isInitialized() {
		final byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized == 1) {
			return true;
		}
		if (memoizedIsInitialized == 0) {
			return false;
		}
		if (!this.hasVersion()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!this.hasPayload()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}
	
	public kotlin.reflect.jvm.internal.impl.protobuf.d_2 getPayload() {
		return this.payload;
	}
	
	public int getVersion() {
		return this.version;
	}
	
	public boolean hasPayload() {
		return (this.bitField0 & 0x2) == 0x2;
	}
	
	public boolean hasVersion() {
		return (this.bitField0 & 0x1) == 0x1;
	}
	
	private DescriptorMessage(final kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2 builder) {
		super(builder);
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = builder.p();
	}
	
	/**
	 * Used only for DEFAULT_INSTANCE; bitField0 stays 0, so both has* methods return false.
	 */
	private DescriptorMessage(final boolean b) {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.d_2.a;
	}
	
	/**
	 * Reads fields until tag 0 or until p declines a tag. Tag 8 is 1<<3|0, field 1 as a varint,
	 * and 18 is 2<<3|2, field 2 as length-delimited. A repeated tag overwrites the earlier value.
	 */
	private DescriptorMessage(final kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
			final kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws InvalidProtocolBufferException {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.initFields();
		final kotlin.reflect.jvm.internal.impl.protobuf.d_2.b_2 output = kotlin.reflect.jvm.internal.impl.protobuf.d_2.v();
		final CodedOutputStream unknownFieldsStream = CodedOutputStream.J(output, 1);
		boolean done = false;
		while (!done) {
			try {
				try {
					final int tag = input.K();
					if (tag != 0) {
						if (tag != 8) {
							if (tag == 18) {
								this.bitField0 |= 0x2;
								this.payload = input.l();
								continue;
							}
							// Any other tag goes to p along with unknownFieldsStream, and a false
							// return ends the loop.
							if (this.p(input, unknownFieldsStream, extensionRegistry, tag)) {
								continue;
							}
						}
						else {
							this.bitField0 |= 0x1;
							this.version = input.s();
							continue;
						}
					}
					done = true;
				}
				catch (InvalidProtocolBufferException e) {
					throw e.i(this);
				}
				catch (IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage()).i(this);
				}
			}
			catch (Throwable e) {
				// On any failure, unknownFields is still filled from output before rethrowing, so
				// the partly parsed message keeps what was read.
				try {
					unknownFieldsStream.I();
				}
				catch (IOException ignored) {}
				finally {
					this.unknownFields = output.e();
				}
				this.m();
				throw e;
			}
		}
		try {
			unknownFieldsStream.I();
		}
		catch (IOException ignored) {}
		finally {
			this.unknownFields = output.e();
		}
		this.m();
	}
	
	static {
		PARSER = new kotlin.reflect.jvm.internal.impl.protobuf.b_2<DescriptorMessage>() {
			@Override
			public DescriptorMessage b(final kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
					final kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws InvalidProtocolBufferException {
				return new DescriptorMessage(input, extensionRegistry);
			}
		};
		(DEFAULT_INSTANCE = new DescriptorMessage(true)).initFields();
	}
	
	/**
	 * Holds field values and presence bits apart from any message until a build copies them.
	 */
	public static final class Builder extends kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2<DescriptorMessage, Builder>
			implements kotlin.reflect.jvm.internal.impl.protobuf.p_2
	{
		private int bitField0;
		private int version;
		private kotlin.reflect.jvm.internal.impl.protobuf.d_2 payload;
		
		private Builder() {
			this.payload = kotlin.reflect.jvm.internal.impl.protobuf.d_2.a;
			this.initFields();
		}
		
		private static Builder create() {
			return new Builder();
		}
		
		private void initFields() {
		}
		
		/**
		 * Merges another message: only fields set there overwrite this builder, and merging the
		 * default instance changes nothing.
		 */
		@Override
		public Builder q(final DescriptorMessage descriptorMessage) {
			if (descriptorMessage == DescriptorMessage.getDefaultInstance()) {
				return this;
			}
			if (descriptorMessage.hasVersion()) {
				this.setVersion(descriptorMessage.getVersion());
			}
			if (descriptorMessage.hasPayload()) {
				this.setPayload(descriptorMessage.getPayload());
			}
			this.r(this.p().d(descriptorMessage.unknownFields));
			return this;
		}
		
		/**
		 * Merges whatever PARSER yields. On a parse error, the message from ex.a() is merged
		 * before the exception propagates, so fields read before the error are kept.
		 */
		@Override
		public Builder M(final kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
				final kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws IOException {
			DescriptorMessage partial = null;
			DescriptorMessage parsed = null;
			try {
				parsed = DescriptorMessage.PARSER.b(input, extensionRegistry);
			}
			catch (InvalidProtocolBufferException ex) {
				partial = (DescriptorMessage)ex.a();
				throw ex;
			}
			finally {
				if (partial != null) {
					this.q(partial);
				}
			}
			if (parsed != null) {
				this.q(parsed);
			}
			return this;
		}
		
		/**
		 * Null is rejected with NullPointerException; any other value marks field 2 present.
		 */
		public Builder setPayload(final kotlin.reflect.jvm.internal.impl.protobuf.d_2 payload) {
			if (payload == null) {
				throw new NullPointerException();
			}
			this.bitField0 |= 0x2;
			this.payload = payload;
			return this;
		}
		
		/**
		 * Every value, 0 included, marks field 1 present.
		 */
		public Builder setVersion(final int version) {
			this.bitField0 |= 0x1;
			this.version = version;
			return this;
		}
		
		/**
		 * Fails when version or payload was never set; buildPartial does no such check.
		 */
		@Override
		public DescriptorMessage a() {
			final DescriptorMessage partial = this.buildPartial();
			if (!partial.isInitialized()) {
				throw kotlin.reflect.jvm.internal.impl.protobuf.a_2.a_3.l(partial);
			}
			return partial;
		}
		
		/**
		 * Both values are copied even when unset, but only set fields get a presence bit. For
		 * example, just setVersion(3) yields bitField0 0x1 and hasPayload false.
		 */
		public DescriptorMessage buildPartial() {
			final DescriptorMessage descriptorMessage = new DescriptorMessage(this);
			int bitField0 = this.bitField0;
			int n = 0;
			if ((bitField0 & 0x1) == 0x1) {
				n = 1;
			}
			descriptorMessage.version = this.version;
			if ((bitField0 & 0x2) == 0x2) {
				n |= 0x2;
			}
			descriptorMessage.payload = this.payload;
			descriptorMessage.bitField0 = n;
			return descriptorMessage;
		}
		
		/**
		 * Copies through a partial build and a merge, so fields unset here stay unset in the copy.
		 */
		@Override
		public Builder clone() {
			return create().q(this.buildPartial());
		}
	}
}
