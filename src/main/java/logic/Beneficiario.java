/*
 * Loads and saves rows of the beneficiario table through BDacesso. Each method opens its own
 * connection and closes it before returning. getBeneficiarios returns every row as a Vector of
 * five-string Vectors, while enviarAoBD looks up the cpf first and then calls either the private
 * insert or the private update. The public fields must be filled before enviarAoBD runs, because
 * both write paths read them directly.
 */
package logic;

import db.BDacesso;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class Beneficiario
{
	public String		cpf;
	public String		nome;
	public String		rg;
	public String		endereco;
	public String		telefone;

	/** SELECT cpf,nome,rg,endereco,telefone FROM beneficiario ORDER BY cpf */
	public static Vector getBeneficiarios()
	{
		// Each element is an inner Vector holding cpf, nome, rg, endereco and telefone in that
		// order, so callers read columns by position; rows come sorted by cpf.
		Vector					beneficiarios = new Vector();
		BDacesso				dbAcesso = new BDacesso();
		String					instrucaoSQL;
		instrucaoSQL = "SELECT cpf,nome,rg,endereco,telefone FROM beneficiario ORDER BY cpf";
		Statement stmt = dbAcesso.executarInstrucaoSQL(instrucaoSQL);
		try {
			ResultSet rs = stmt.getResultSet();
			// The cursor moves at the top of each pass, and the loop stops once the row just read
			// is the last one. On an empty result the first getString throws SQLException, which
			// is caught, so the returned Vector stays empty.
			do {
				Vector linha = new Vector();
				rs.next();
				linha.addElement(rs.getString("cpf"));
				linha.addElement(rs.getString("nome"));
				linha.addElement(rs.getString("rg"));
				linha.addElement(rs.getString("endereco"));
				linha.addElement(rs.getString("telefone"));
				beneficiarios.addElement(linha);
			} while(rs.isLast() == false);
		} catch (SQLException se) {
			System.out.println("- Ocorreu um erro em getBeneficiarios.");
			se.printStackTrace();
		}
		// Runs after the catch as well, so the connection is closed on the error path too.
		dbAcesso.fecharConecao();

		return (beneficiarios);
	}

	public void imprimeDados()
	{
		// Fields that are null print as "null" through string concatenation.
		System.out.println("Dado: " + cpf + " " + nome + " " + rg + " " + endereco + " " + telefone);
	}

	public String getCpf()
	{
		return (cpf);
	}

	protected void setCpf(String cpf)
	{
		this.cpf = cpf;
	}

	public String getNome()
	{
		return (nome);
	}

	protected void setNome(String nome)
	{
		this.nome = nome;
	}

	/**
	* Se o CPF já estiver no banco (UPDATE)
	* Se não (INSERT)
	*/
	public void enviarAoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "SELECT cpf FROM beneficiario WHERE cpf=?";
		Statement stmt = bdAcesso.executarInstrucaoSQL(instrucaoSQL, cpf);
		try {
			ResultSet rs = stmt.getResultSet();
			// With exactly one row for this cpf the cursor lands on it and isLast is true, which
			// selects the update; with no row isLast is false and a new row is inserted. The
			// lookup connection stays open while the chosen method opens a second one.
			rs.next();
			if (rs.isLast()) {
				atualizarNoBD();
			} else {
				inserirNoBD();
			}
		} catch (SQLException se) {
			System.out.println("- Ocorreu um erro enviando os dados ao banco de dados.");
			se.printStackTrace();
		}
		bdAcesso.fecharConecao();
	}

	/** INSERT INTO beneficiario(CPF,Nome,RG,Endereco,Telefone)
	* VALUES(cpf,nome,rg,endereco,telefone)
	*/
	private void inserirNoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "INSERT INTO beneficiario (cpf,nome,rg,endereco,telefone)" +
		" VALUES(?,?,?,?,?)";
		bdAcesso.executarInstrucaoSQL(instrucaoSQL, cpf, nome, rg, endereco, telefone);
		bdAcesso.fecharConecao();
	}

	/** UPDATE beneficiario SET nome=nome,rg=rg,endereco=endereco,telefone=telefone
	* WHERE cpf=cpf
	*/
	private void atualizarNoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "UPDATE beneficiario SET nome=?,"
		+ "rg=?,"
		+ "endereco=?,"
		+ "telefone=? "
		+ "WHERE cpf=?";
		// cpf is passed last because it fills the WHERE placeholder after the four SET values.
		bdAcesso.executarInstrucaoSQL(instrucaoSQL, nome, rg, endereco, telefone, cpf);
		bdAcesso.fecharConecao();
	}
}
