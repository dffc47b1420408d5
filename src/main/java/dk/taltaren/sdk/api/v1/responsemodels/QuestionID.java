/*
 * Holds two ints, live and test, defaulting to 69 and 51; Gson keeps those defaults for keys
 * absent from the reply.
 */
package dk.taltaren.sdk.api.v1.responsemodels;

public class QuestionID
{
	private int live = 69;
	private int test = 51;

	public int getLive()
	{
		return live;
	}

	public int getTest()
	{
		return test;
	}

	public void setLive(int live)
	{
		this.live = live;
	}

	public void setTest(int test)
	{
		this.test = test;
	}
}
