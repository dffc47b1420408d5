/*
 * Converts VehicleModel to and from JSON for Moshi, with one typed delegate adapter per property
 * type. Writing emits the sixteen keys in a fixed order. Reading matches keys against a prebuilt
 * options table and records in a bitmask which keys appeared. It then calls either the primary
 * constructor or, when keys were missing, Kotlin's default-argument constructor, which is found by
 * reflection and cached. The options order, the mask bits and the constructor argument order must
 * all stay aligned.
 */
package dk.taltaren.sdk.api.v3.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import model.PaymentType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved from the given Moshi instance when the adapter is
 * constructed, not on first use.
 */
class VehicleModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<VehicleModel>() {

	/**
	 * The index in this list is what selectName returns. Positions 0 to 15 must match the when
	 * branches in fromJson and the bit cleared there. Inserting a key in the middle shifts every
	 * later branch.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("vehicleType",
			"vehicleName",
			"vehicleDescription",
			"price",
			"creditcardPayment",
			"fixedPricePayment",
			"prebookMinutesAhead",
			"minimumPassengers",
			"maximumPassengers",
			"allowAddOns",
			"eta",
			"callDialog",
			"infoDialog",
			"urlIconSelected",
			"urlIconNormal",
			"supportedPaymentTypes")

	/**
	 * The trailing string only labels the lookup. This one adapter serves all four Int properties,
	 * just as stringAdapter serves the four String properties and booleanAdapter the three Boolean
	 * ones.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "vehicleType")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(),
			"name")

	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
			emptySet(),
			"price")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
			emptySet(),
			"creditcardPayment")

	private val etaAdapter: JsonAdapter<EtaModel> = moshi.adapter(EtaModel::class.java, emptySet(), "eta")

	private val callDialogAdapter: JsonAdapter<VehicleCallDialogModel> = moshi.adapter(VehicleCallDialogModel::class.java,
			emptySet(),
			"callDialog")

	private val infoDialogAdapter: JsonAdapter<VehicleInfoDialogModel> = moshi.adapter(VehicleInfoDialogModel::class.java,
			emptySet(),
			"infoDialog")

	/**
	 * Requests the adapter for java.util.List<PaymentType>, since MutableList::class.java is that
	 * Java interface.
	 */
	private val supportedPaymentTypesAdapter: JsonAdapter<List<PaymentType>> =
			moshi.adapter(Types.newParameterizedType(MutableList::class.java, PaymentType::class.java), emptySet(),
					"supportedPaymentTypes")

	/**
	 * Filled lazily on the first partial read. If two threads race, both look up the same
	 * constructor and the later write replaces an equivalent reference.
	 */
	@Volatile
	private var constructorRef: Constructor<VehicleModel>? = null

	/**
	 * The capacity of 34 is exactly the length of GeneratedJsonAdapter(VehicleModel): 21 + 12 + 1
	 * characters.
	 */
	override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VehicleModel").append(')')
    }

	/**
	 * A null model is rejected rather than written as JSON null. Callers that need null must wrap
	 * the adapter with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value_: VehicleModel?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Keys are written in declaration order. Each key string repeats the options table and
		// must match the @Json name for a round trip to work.
		writer.beginObject()
		writer.name("vehicleType")
		intAdapter.toJson(writer, value_.vehicleType)
		writer.name("vehicleName")
		stringAdapter.toJson(writer, value_.name)
		writer.name("vehicleDescription")
		stringAdapter.toJson(writer, value_.vehicleDescription)
		writer.name("price")
		doubleAdapter.toJson(writer, value_.price)
		writer.name("creditcardPayment")
		booleanAdapter.toJson(writer, value_.creditcardPayment)
		writer.name("fixedPricePayment")
		booleanAdapter.toJson(writer, value_.fixedPricePayment)
		writer.name("prebookMinutesAhead")
		intAdapter.toJson(writer, value_.prebookMinutesAhead)
		writer.name("minimumPassengers")
		intAdapter.toJson(writer, value_.minimumPassengers)
		writer.name("maximumPassengers")
		intAdapter.toJson(writer, value_.maximumPassengers)
		writer.name("allowAddOns")
		booleanAdapter.toJson(writer, value_.allowAddOns)
		writer.name("eta")
		etaAdapter.toJson(writer, value_.eta)
		writer.name("callDialog")
		callDialogAdapter.toJson(writer, value_.callDialog)
		writer.name("infoDialog")
		infoDialogAdapter.toJson(writer, value_.infoDialog)
		writer.name("urlIconSelected")
		stringAdapter.toJson(writer, value_.urlIconSelected)
		writer.name("urlIconNormal")
		stringAdapter.toJson(writer, value_.urlIconNormal)
		writer.name("supportedPaymentTypes")
		supportedPaymentTypesAdapter.toJson(writer, value_.supportedPaymentTypes)
		writer.endObject()
	}

	/**
	 * Keys may arrive in any order, and unknown keys are skipped. A repeated key overwrites the
	 * earlier value and leaves its bit cleared.
	 */
	override fun fromJson(reader: JsonReader): VehicleModel? {
		var vehicleType: Int? = null
		var name: String? = null
		var vehicleDescription: String? = null
		var price: Double? = null
		var creditcardPayment: Boolean? = null
		var fixedPricePayment: Boolean? = null
		var prebookMinutesAhead: Int? = null
		var minimumPassengers: Int? = null
		var maximumPassengers: Int? = null
		var allowAddOns: Boolean? = null
		var eta: EtaModel? = null
		var callDialog: VehicleCallDialogModel? = null
		var infoDialog: VehicleInfoDialogModel? = null
		var urlIconSelected: String? = null
		var urlIconNormal: String? = null
		var supportedPaymentTypes: List<PaymentType>? = null
		// Starts with all 32 bits set. Reading option n clears bit n, even when the value is JSON
		// null. For example, if only vehicleName and price are read, bits 1 and 3 are cleared, so
		// mask0 = 0xFFFFFFF5.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// On -1 the name has not been consumed, so both the name and its value are
					// skipped to keep the reader positioned at the next key.
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					vehicleType = intAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}

				1 -> {
					name = stringAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}

				2 -> {
					vehicleDescription = stringAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}

				3 -> {
					price = doubleAdapter.fromJson(reader)
					mask0 = mask0 and 8.inv()
				}

				4 -> {
					creditcardPayment = booleanAdapter.fromJson(reader)
					mask0 = mask0 and 16.inv()
				}

				5 -> {
					fixedPricePayment = booleanAdapter.fromJson(reader)
					mask0 = mask0 and 32.inv()
				}

				6 -> {
					prebookMinutesAhead = intAdapter.fromJson(reader)
					mask0 = mask0 and 64.inv()
				}

				7 -> {
					minimumPassengers = intAdapter.fromJson(reader)
					mask0 = mask0 and 128.inv()
				}

				8 -> {
					maximumPassengers = intAdapter.fromJson(reader)
					mask0 = mask0 and 256.inv()
				}

				9 -> {
					allowAddOns = booleanAdapter.fromJson(reader)
					mask0 = mask0 and 512.inv()
				}

				10 -> {
					eta = etaAdapter.fromJson(reader)
					mask0 = mask0 and 1024.inv()
				}

				11 -> {
					callDialog = callDialogAdapter.fromJson(reader)
					mask0 = mask0 and 2048.inv()
				}

				12 -> {
					infoDialog = infoDialogAdapter.fromJson(reader)
					mask0 = mask0 and 4096.inv()
				}

				13 -> {
					urlIconSelected = stringAdapter.fromJson(reader)
					mask0 = mask0 and 8192.inv()
				}

				14 -> {
					urlIconNormal = stringAdapter.fromJson(reader)
					mask0 = mask0 and 16384.inv()
				}

				15 -> {
					supportedPaymentTypes = supportedPaymentTypesAdapter.fromJson(reader)
					mask0 = mask0 and 32768.inv()
				}
			}
		}
		reader.endObject()
		// All sixteen fields present: the primary constructor can be used directly
		val localConstructor = if (mask0 == 0xFFFF0000.toInt()) {
			// Reached only when bits 0 to 15 were all cleared, leaving 0xFFFF0000, because the
			// upper 16 bits are never touched.
			return VehicleModel(vehicleType,
					name,
					vehicleDescription,
					price,
					creditcardPayment,
					fixedPricePayment,
					prebookMinutesAhead,
					minimumPassengers,
					maximumPassengers,
					allowAddOns,
					eta,
					callDialog,
					infoDialog,
					urlIconSelected,
					urlIconNormal,
					supportedPaymentTypes)
		} else {
			// This is Kotlin's synthetic default-argument constructor. It takes the sixteen
			// property types, then an int mask whose set bits select each parameter's default,
			// then the DefaultConstructorMarker type. The first successful lookup is kept in
			// constructorRef.
			constructorRef ?: VehicleModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
					String::class.java,
					String::class.java,
					Double::class.javaObjectType,
					Boolean::class.javaObjectType,
					Boolean::class.javaObjectType,
					Int::class.javaObjectType,
					Int::class.javaObjectType,
					Int::class.javaObjectType,
					Boolean::class.javaObjectType,
					EtaModel::class.java,
					VehicleCallDialogModel::class.java,
					VehicleInfoDialogModel::class.java,
					String::class.java,
					String::class.java,
					MutableList::class.java,
					Integer.TYPE,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
		}
		// mask0 tells the constructor which arguments to replace with defaults. In the example
		// above, every property except name and price takes its default of null. The final null
		// fills the marker parameter.
		return localConstructor.newInstance(vehicleType,
				name,
				vehicleDescription,
				price,
				creditcardPayment,
				fixedPricePayment,
				prebookMinutesAhead,
				minimumPassengers,
				maximumPassengers,
				allowAddOns,
				eta,
				callDialog,
				infoDialog,
				urlIconSelected,
				urlIconNormal,
				supportedPaymentTypes,
				mask0,
				null)
	}
}
