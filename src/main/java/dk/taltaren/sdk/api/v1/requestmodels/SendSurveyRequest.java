/*
 * Gathers survey answers together with contact details and the jobID they belong to.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

import dk.taltaren.sdk.api.realmmodels.SurveyAnswer;

import java.util.ArrayList;
import java.util.List;

public class SendSurveyRequest
{
    /**
     * Created once for each object and never replaced, so setAnswers copies elements into this
     * same list.
     */
    private List<SurveyAnswer> answers = new ArrayList<>();
    private String comments;
    private String customerName;
    private String email;
    private long jobID;
    private String phoneNo;
    private String udid;

    /**
     * Returns the internal list itself, so a caller can add or remove answers directly.
     */
    public List<SurveyAnswer> getAnswers()
    {
        return answers;
    }

    public String getComments()
    {
        return comments;
    }

    public String getCustomerName()
    {
        return customerName;
    }

    public String getEmail()
    {
        return email;
    }

    public long getJobID()
    {
        return jobID;
    }

    public String getPhoneNo()
    {
        return phoneNo;
    }

    public String getUdid()
    {
        return udid;
    }

    /**
     * Clears this list and then adds every answer, so later changes to the caller's list don't
     * reach this object. A null argument throws NullPointerException from addAll after the list
     * has already been cleared.
     */
    public void setAnswers(List<SurveyAnswer> answers)
    {
        this.answers.clear();
        this.answers.addAll(answers);
    }

    public void setComments(String comments)
    {
        this.comments = comments;
    }

    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setJobID(long jobID)
    {
        this.jobID = jobID;
    }

    public void setPhoneNo(String phoneNo)
    {
        this.phoneNo = phoneNo;
    }

    public void setUdid(String udid)
    {
        this.udid = udid;
    }
}
