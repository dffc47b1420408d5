/*
 * Holds one recorded position of a job: row and job identifiers, a sequence number, a timestamp
 * read from the key dtm, speed, heading, and latitude and longitude. Every other key matches its
 * field name.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

import java.time.LocalDateTime;

import com.google.gson.annotations.SerializedName;

public class JobPosition
{
	private int rowId;
	/**
	 * jobId is a long while rowId and seqNo are ints. The accessors spell them getJobID and
	 * getRowID, but the JSON keys stay jobId and rowId.
	 */
	private long jobId;
	private int seqNo;
	@SerializedName("dtm") private LocalDateTime date;
	private int speed;
	private int heading;
	private double lat;
	private double lng;

	public LocalDateTime getDate()
	{
		return date;
	}

	public int getHeading()
	{
		return heading;
	}

	public long getJobID()
	{
		return jobId;
	}

	public double getLat()
	{
		return lat;
	}

	public double getLng()
	{
		return lng;
	}

	public int getRowID()
	{
		return rowId;
	}

	public int getSeqNo()
	{
		return seqNo;
	}

	public int getSpeed()
	{
		return speed;
	}

	public void setDate(LocalDateTime date)
	{
		this.date = date;
	}

	public void setHeading(int heading)
	{
		this.heading = heading;
	}

	public void setJobID(long jobId)
	{
		this.jobId = jobId;
	}

	public void setLat(double lat)
	{
		this.lat = lat;
	}

	public void setLng(double lng)
	{
		this.lng = lng;
	}

	public void setRowID(int rowId)
	{
		this.rowId = rowId;
	}

	public void setSeqNo(int seqNo)
	{
		this.seqNo = seqNo;
	}

	public void setSpeed(int speed)
	{
		this.speed = speed;
	}
}
